/*
 * Works out, once at construction, which day attendance can still be marked for and how far back
 * the attendance window reaches. canMarkToday reads the first result, and callers read todayDate
 * and windowEnd directly.
 */
package app.attendance.ui;

import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.data.repository.AttendanceRepository;
import app.data.repository.ConfigRepo;

public class AttendancePresenter extends MvpBasePresenter<Object> {

    public long todayDate;
    public long windowEnd;

    /**
     * todayDate is midnight of today when nothing is recorded for the current time, otherwise the
     * -1 sentinel that canMarkToday checks.
     */
    public AttendancePresenter() {
        if (!AttendanceRepository.getInstance().hasAttendanceOnDate(System.currentTimeMillis()))
            todayDate = DateUtils.getStartOfDay(System.currentTimeMillis());
        else
            todayDate = -1;
        long now = System.currentTimeMillis();
        ConfigRepo configRepo = ConfigRepo.getInstance();
        int windowLengthDays = 30;
        try {
            // Integer.valueOf throws NumberFormatException for a missing (null) or non-numeric
            // setting, so either case keeps 30.
            windowLengthDays = Integer.valueOf(configRepo.settings.getValue("AttendanceWindowLengthDays"));
        } catch (NumberFormatException e) {
            // keeps the default window length
        }
        // With a 30-day window, windowEnd is the start of the day 30 days before now.
        windowEnd = DateUtils.getStartOfDay(DateUtils.minusDays(now, windowLengthDays));
    }

    public boolean canMarkToday() {
        return todayDate != -1;
    }

}
