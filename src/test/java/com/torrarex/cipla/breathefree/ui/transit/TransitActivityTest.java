/*
 * Tests the transit form on the "records" session. A valid half-day entry is confirmed, saved to
 * TransitRepository and queued for sync. A future date is refused on the date field: no dialog
 * appears, no row is saved and the screen stays open. openTransit builds the screen and fills in
 * the from and to fields for both tests.
 */
package com.torrarex.cipla.breathefree.ui.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Transit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.data.repository.TransitRepository;
import app.data.repository.UserSession;
import app.sync4.SyncManager;

@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {

    /**
     * Set by openTransit. close uses it without a null check, so each test must open the screen.
     */
    private ActivityController<TransitActivity> controller;

    @Before
    public void openDatabase() {
        ((BreathefreeApp) RuntimeEnvironment.getApplication()).switchSession("records");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        UserSession.getInstance().clearUserData();
    }

    private TransitActivity openTransit(String from, String to) {
        // setup() takes the screen through create to resume, so its views are ready before the
        // fields are filled.
        controller = Robolectric.buildActivity(TransitActivity.class).setup();
        TransitActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.edt_from_value)).setText(from);
        ((EditText) screen.findViewById(R.id.edt_to_value)).setText(to);
        return screen;
    }

    @Test
    public void halfDayTransitIsSavedAndQueued() {
        TransitActivity screen = openTransit("Andheri", "Thane");
        // Half day is picked first, then the second half. The stored duration is expected to be
        // SECOND_HALF.
        screen.findViewById(R.id.rb_half_day).performClick();
        screen.findViewById(R.id.rb_second_half).performClick();

        screen.findViewById(R.id.btn_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click on through the main looper
        shadowOf(Looper.getMainLooper()).idle();

        List<Transit> saved = TransitRepository.getInstance().transitDao.loadAll();
        assertEquals(1, saved.size());
        assertEquals("SECOND_HALF", saved.get(0).getDuration());
        assertEquals("Andheri", saved.get(0).getFromLocation());
        assertEquals("Thane", saved.get(0).getToLocation());
        // The cursor is closed by try-with-resources. element_type names the queued record's kind,
        // here "transit".
        try (Cursor queued = SyncManager.queryUnsentElements()) {
            assertTrue(queued.moveToFirst());
            assertEquals("transit", queued.getString(queued.getColumnIndex("element_type")));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void futureDateIsRefused() {
        TransitActivity screen = openTransit("Andheri", "Thane");
        // One day after now. Calendar rolls over the month and year, so this also works on the
        // last day of a month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // what the date picker hands back
        screen.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));

        screen.findViewById(R.id.btn_save).performClick();

        // The refusal shows as an error set on the date text view.
        assertEquals("You cannot select future date", ((TextView) screen.findViewById(R.id.txt_dob_value)).getError().toString());
        // An empty list of shown dialogs proves that the confirmation never opened.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(TransitRepository.getInstance().transitDao.loadAll().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
