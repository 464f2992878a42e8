/*
 * Turns the attendance dialog's positive click into one Attendance record. It reads the checked
 * radio buttons and the comment from the activity, and dates the record with the presenter's
 * todayDate. It inserts the record locally, queues it for sync, then closes the dialog and
 * finishes the activity with RESULT_OK. The activity's presenter is cast, so it must be an
 * AttendancePresenter.
 */
package app.attendance.ui;

import app.util2.DateUtils;
import android.app.Activity;
import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Attendance;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.ui.attendance.AttendanceActivity;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.AttendanceRepository;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;

public final class AttendanceSaveListener implements DialogInterface.OnClickListener {

    public final AttendanceActivity activity;

    public AttendanceSaveListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AttendancePresenter presenter = (AttendancePresenter) activity.getPresenter();
        int checkedAttendanceType = activity.attendanceTypeGroup.getCheckedRadioButtonId();
        int checkedLeaveType = activity.leaveTypeGroup.getCheckedRadioButtonId();
        String leaveType = null;
        // A blank or whitespace-only comment is saved as null; otherwise the trimmed text is
        // saved.
        String comment = activity.commentsField.getText().toString().trim().isEmpty() ? null : activity.commentsField.getText().toString().trim();

        AttendanceRepository repository = AttendanceRepository.getInstance();
        long date = presenter.todayDate;
        Attendance attendance = new Attendance();
        attendance.setActive(true);
        // An unmatched radio id leaves the type unset, and the record is still saved.
        switch (checkedAttendanceType) {
            case R.id.rb_holiday:
                attendance.setType("HOLIDAY");
                break;
            case R.id.rb_leave:
                attendance.setType("LEAVE");
                // A leave type is set only for LEAVE; with no half-day or full-day button checked
                // it is null.
                switch (checkedLeaveType) {
                    case R.id.rb_first_half:
                        leaveType = "FIRST_HALF";
                        break;
                    case R.id.rb_full_day:
                        leaveType = "FULL_DAY";
                        break;
                    case R.id.rb_second_half:
                        leaveType = "SECOND_HALF";
                        break;
                    default:
                        break;
                }
                attendance.setLeaveType(leaveType);
                break;
            case R.id.rb_weekly_off:
                attendance.setType("WEEKLY_OFF");
                break;
            default:
                break;
        }
        // The date is rounded down to the start of its day before saving.
        attendance.setAttendanceDate(DateUtils.getStartOfDay(date));
        attendance.setMarkTime(System.currentTimeMillis());
        attendance.setComment(comment);
        // The marker fields stay unset when no user matches the current auth token.
        User user = UserRepository.getInstance().findByAuthToken();
        if (user != null) {
            attendance.setMarkerUserId(user.getId());
            attendance.setMarkerUserDocument(user);
        }
        repository.dao.insert(attendance);
        try {
            SyncQueue.enqueue(attendance, "attendance");
        } catch (IncorrectDataException e) {
            // the attendance stays saved locally
        }
        // Dismissing, setting the result and finishing run whether or not queuing succeeded.
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
