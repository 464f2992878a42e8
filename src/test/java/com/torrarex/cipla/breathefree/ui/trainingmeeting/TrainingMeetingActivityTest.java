/*
 * Exercises the training meeting form on the "records" session. Each test chooses whom the meeting
 * is with, fills the required fields and confirms the save dialog. It then checks that the record
 * is in TrainingMeetingRepository and that an unsent element is queued in SyncManager. One test
 * picks a chemist through the search screen's result; the other names a doctor and picks two
 * reasons from a dialog list. Each test builds its own controller, and the after method destroys
 * it and clears user data.
 */
package com.torrarex.cipla.breathefree.ui.trainingmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.data.repository.ChemistRepository;
import app.data.repository.LocationRepository;
import app.data.repository.TrainingMeetingRepository;
import app.data.repository.UserSession;
import app.sync4.SyncManager;

@RunWith(RobolectricTestRunner.class)
public class TrainingMeetingActivityTest {

    /**
     * Each test must set this before close runs, because close uses it without a null check.
     */
    private ActivityController<TrainingMeetingActivity> controller;

    @Before
    public void openDatabase() {
        ((BreathefreeApp) RuntimeEnvironment.getApplication()).switchSession("records");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        UserSession.getInstance().clearUserData();
    }

    @Test
    public void chemistMeetingTakesTheChemistChosenInTheSearch() {
        // The chemist below takes camp.getId() after this insert. This links it to the location
        // whose name is later looked for in the queued sync data.
        Location camp = new Location(null, 1L, true, 1, "Pune Camp", "411001", null);
        LocationRepository.getInstance().locationDao.insert(camp);
        Chemist city = new Chemist(null, 1L, true, 1, "City Medicals", "CHM-0001", null, null, null, null, null, 0, camp.getId(), null, false);
        ChemistRepository.getInstance().chemistDao.insert(city);
        controller = Robolectric.buildActivity(TrainingMeetingActivity.class).setup();
        TrainingMeetingActivity screen = controller.get();
        screen.findViewById(R.id.rb_chemist).performClick();
        // Adds a reason straight to the presenter's list, skipping the reason dialog, so that only
        // the missing chemist can block the save.
        screen.getPresenter().reason.add("Review meeting");
        // no chemist chosen yet: the error shows and nothing asks to submit
        screen.findViewById(R.id.btn_save).performClick();
        // No dialog has been shown at all yet, so the save stopped before its confirmation.
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.txt_chemist).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Delivers the search result as if SearchActivity returned RESULT_OK with the chemist's
        // id.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("chemist_id", city.getId()));
        assertEquals("City Medicals", ((TextView) screen.findViewById(R.id.txt_chemist)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the positive button, so the save completes before
        // the database is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the first row; the meeting just saved is expected to be the only one.
        TrainingMeeting saved = TrainingMeetingRepository.getInstance().dao.loadAll().get(0);
        assertEquals("CHEMIST_MEETING", saved.getMeetingWith());
        assertEquals("City Medicals", saved.getChemist().getName());
        // The cursor is closed by try-with-resources. Finding "Pune Camp" in element_data shows
        // that the chemist's location goes into the queued data.
        try (Cursor queued = SyncManager.queryUnsentElements()) {
            assertTrue(queued.moveToFirst());
            assertTrue(queued.getString(queued.getColumnIndex("element_data")).contains("Pune Camp"));
        }
        // A successful save is expected to finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void meetingWithTwoReasonsAndADoctorIsSavedAndQueued() {
        controller = Robolectric.buildActivity(TrainingMeetingActivity.class).setup();
        TrainingMeetingActivity screen = controller.get();
        screen.findViewById(R.id.rb_meeting).performClick();
        // Doctor is chosen, so edt_name supplies the doctor's first name checked below.
        screen.findViewById(R.id.rb_doctor).performClick();
        ((EditText) screen.findViewById(R.id.edt_name)).setText("Rao");

        screen.findViewById(R.id.edt_reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.lv_items);
        // Picks items 0 and 2. Since the saved list is expected to be "Product training" and
        // "Review meeting", item 1 stays unchosen.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        // btn_okay closes the dialog and is expected to hand the chosen reasons to the form.
        reasons.findViewById(R.id.btn_okay).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click on through the main looper
        shadowOf(Looper.getMainLooper()).idle();

        List<TrainingMeeting> saved = TrainingMeetingRepository.getInstance().dao.loadAll();
        // Exactly one meeting must be saved, so saving twice would fail here.
        assertEquals(1, saved.size());
        assertEquals(Arrays.asList("Product training", "Review meeting"), saved.get(0).getReason());
        assertEquals("DOCTOR_MEETING", saved.get(0).getMeetingWith());
        assertEquals("Rao", saved.get(0).getDoctor().getFirstName());
        try (Cursor queued = SyncManager.queryUnsentElements()) {
            assertTrue(queued.moveToFirst());
            // element_type names the kind of queued record, here "meeting".
            assertEquals("meeting", queued.getString(queued.getColumnIndex("element_type")));
        }
        assertTrue(screen.isFinishing());
    }
}
