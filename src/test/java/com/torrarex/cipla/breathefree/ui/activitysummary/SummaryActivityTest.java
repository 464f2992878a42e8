/*
 * Opens the summary screen for a stored, ended clinic activity and checks the sales page's values,
 * then checks that Next replaces it with the doctor page and Close finishes the screen. Each test
 * starts the app as a returning educator with the database open. storeEndedClinicActivity writes
 * the doctor clinic, the summary and the activity in that order, so each row is saved before the
 * one that refers to it.
 */
package com.torrarex.cipla.breathefree.ui.activitysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.data.repository.ActivityRepository;
import app.data.repository.ActivitySummaryRepository;
import app.data.repository.DoctorClinicActivityRepository;
import app.data.repository.UserSession;
import app.sharedprefs.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    /** The educator's next start of the app, past the login, with the database open. */
    @Before
    public void startWithSession() {
        // daoSession is cleared before onCreate so that a session left by another test is not
        // reused.
        BreathefreeApp.daoSession = null;
        UserSession.getInstance().setSessionId("educator@backend.example");
        StateMachine.saveApplicationState(6);
        ((BreathefreeApp) RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void tearDown() {
        // Clears the session id, the database session and the preferences instance set up before
        // the test, so the next test starts from its own state.
        UserSession.getInstance().clearUserData();
        BreathefreeApp.daoSession = null;
        SharedPrefs.INSTANCE = null;
    }

    /**
     * Stores a clinic activity held on the given day of March 2024 from 10:00 to 11:30 with its
     * summary, as ending an activity does: the summary first, then the activity holding it.
     */
    public static Activity storeEndedClinicActivity(int dayOfMarch, String doctorLastName, int oldPatients, int newPatients) {
        DoctorClinicActivity clinic = new DoctorClinicActivity(null, null, true, 1, null, null, "Private",
                "Lung Care", null, new Doctor(null, 31L, true, 1, "Dr", "Ravi", null, doctorLastName,
                "M-1", "Chest", null, null, true, "given"));
        // The clinic is saved before the activity so that it has an id to be linked by.
        DoctorClinicActivityRepository.getInstance().save(clinic);
        ActivitySummary summary = new ActivitySummary();
        summary.setType("clinic");
        // The total is the sum of the two counts, so 2 old and 3 new patients show as 5.
        summary.setTotalPatientCount(oldPatients + newPatients);
        summary.setOldPatientCount(oldPatients);
        summary.setNewPatientCount(newPatients);
        ActivitySummaryRepository.getInstance().save(summary);

        Calendar day = Calendar.getInstance();
        // clear drops the current time's fields, including seconds and milliseconds, so the
        // activity starts at exactly 10:00 on that day.
        day.clear();
        day.set(2024, Calendar.MARCH, dayOfMarch, 10, 0);
        Activity activity = new Activity();
        activity.setType("clinic");
        activity.setActive(true);
        activity.setActivityDateInMs(day.getTimeInMillis());
        activity.setStartTimeInMs(day.getTimeInMillis());
        // 90 minutes later is 11:30, which the screen shows as the duration 01:30.
        activity.setEndTimeInMs(day.getTimeInMillis() + 90 * 60_000L);
        activity.setLocationDocument(new Location(null, 21L, true, 1, "Kothrud", "411038", "KT"));
        activity.setDoctorClinic(clinic);
        activity.setActivitySummary(summary);
        ActivityRepository.getInstance().save(activity);
        return activity;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailedClinicSummaryShowsTheActivityAndNextOpensTheDoctorPage() {
        Activity activity = storeEndedClinicActivity(15, "Kale", 2, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class)
                .putExtra("activity_id", activity.getId())
                .putExtra("show_detailed_summary", true);

        SummaryActivity screen = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.title_clinic_activity_summary_sales), text(screen, R.id.txt_toolbar_title));
        // The stored date is shown as day/month/year, so 15 March 2024 reads 15/03/2024.
        assertEquals("15/03/2024", text(screen, R.id.txt_date_value));
        assertEquals("01:30", text(screen, R.id.txt_total_clinic_duration_value));
        assertEquals("Dr Ravi Kale", text(screen, R.id.txt_doctor_name_value));
        // The location's name and pin code are joined with a hyphen.
        assertEquals("Kothrud-411038", text(screen, R.id.txt_clinic_location_value));
        assertEquals("5", text(screen, R.id.txt_total_patients_value));
        assertEquals("2", text(screen, R.id.txt_old_patients_value));
        assertEquals("3", text(screen, R.id.txt_new_patients_value));
        assertTrue(screen.findViewById(R.id.layout_clinic).isShown());

        screen.btnNext.performClick();
        // The page change runs through the main looper, so the looper is idled before the doctor
        // page is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.title_clinic_activity_summary_doctor), text(screen, R.id.txt_toolbar_title));
        // A single fragment shows that the sales page was replaced rather than stacked under the
        // doctor page.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertTrue(screen.findViewById(R.id.txt_educator_name_value).isShown());
        assertEquals("15/03/2024", text(screen, R.id.txt_clinic_running_since_value));
        assertEquals("Dr Ravi Kale", text(screen, R.id.txt_doctor_name_value));
        assertEquals("2", text(screen, R.id.txt_old_patients_value));
        // Next is hidden on the doctor page, which leaves Close as the only way on.
        assertEquals(View.GONE, screen.btnNext.getVisibility());

        screen.btnClose.performClick();
        assertTrue(screen.isFinishing());
    }
}
