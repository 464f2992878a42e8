/*
 * Checks that marking a leave day saves one full-day attendance row and queues it for sync, and
 * that a second leave entry for the same day shows no confirmation and saves nothing. Setup
 * switches the application to a "records" session; teardown destroys the last screen and clears
 * the user session.
 */
package com.torrarex.cipla.breathefree.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.repository.AttendanceRepository;
import app.data.repository.UserSession;
import app.sync4.SyncManager;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    private ActivityController<AttendanceActivity> controller;

    @Before
    public void openDatabase() {
        ((BreathefreeApp) RuntimeEnvironment.getApplication()).switchSession("records");
    }

    @After
    public void close() {
        // By this point controller holds the second screen, because the test destroyed the first
        // one itself.
        controller.pause().stop().destroy();
        UserSession.getInstance().clearUserData();
    }

    private AttendanceActivity markLeave() {
        // Each call builds a fresh screen, picks leave and presses save; controller is
        // overwritten, so the caller destroys the earlier screen first.
        controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        AttendanceActivity screen = controller.get();
        screen.findViewById(R.id.rb_leave).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        return screen;
    }

    @Test
    public void leaveDayIsSavedOnceAndASecondEntryForTheDayIsRefused() {
        AttendanceActivity first = markLeave();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click on through the main looper
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isFinishing());
        // One row with the leave type "FULL_DAY".
        assertEquals(1, AttendanceRepository.getInstance().dao.count());
        assertEquals("FULL_DAY", AttendanceRepository.getInstance().dao.loadAll().get(0).getLeaveType());
        // The first unsent sync element must be the attendance entry; the cursor is closed by
        // try-with-resources.
        try (Cursor queued = SyncManager.queryUnsentElements()) {
            assertTrue(queued.moveToFirst());
            assertEquals("attendance", queued.getString(queued.getColumnIndex("element_type")));
        }
        controller.pause().stop().destroy();

        // A second leave entry for the same day.
        markLeave();

        // Only the first confirmation was ever shown, so the second save showed none, and the row
        // count stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, AttendanceRepository.getInstance().dao.count());
    }
}
