/*
 * Checks that the summary history screen lists only ended activities, newest first, and that
 * tapping a row opens the summary screen for that activity in detailed mode. A SummaryActivityTest
 * instance supplies the session setup and cleanup, so the database state matches that test's. Two
 * ended clinic activities and one unended one are stored before the history screen is built.
 */
package com.torrarex.cipla.breathefree.ui.summaryhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.ui.activitysummary.SummaryActivity;
import com.torrarex.cipla.breathefree.ui.activitysummary.SummaryActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.repository.ActivityRepository;

@RunWith(RobolectricTestRunner.class)
public class SummaryHistoryActivityTest {

    /**
     * Not run as a test here. Only its before and after methods and its static helper for storing
     * ended clinic activities are used.
     */
    private final SummaryActivityTest database = new SummaryActivityTest();

    @Before
    public void startWithSession() {
        database.startWithSession();
    }

    @After
    public void tearDown() {
        database.tearDown();
    }

    @Test
    public void listsTheEndedActivitiesAndOpensTheDetailedSummaryOfTheTappedOne() {
        Activity earlier = SummaryActivityTest.storeEndedClinicActivity(15, "Kale", 2, 3);
        // Stored second, so with the ordering asserted below it is expected in row 0.
        SummaryActivityTest.storeEndedClinicActivity(16, "Joshi", 4, 1);
        // A clinic activity saved without being ended. The item count of 2 below shows that it is
        // left out of the history.
        Activity running = new Activity();
        running.setType("clinic");
        ActivityRepository.getInstance().save(running);

        SummaryHistoryActivity history = Robolectric.buildActivity(SummaryHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_summary_history);
        // Runs the tasks queued on the main looper before the adapter and its rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getItemCount());
        // the latest first: the earlier one is the second row
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // The doctor name and duration in row 1 come from the activity stored first.
        assertEquals("Dr Ravi Kale", ((TextView) row.itemView.findViewById(R.id.txt_activity_type)).getText().toString());
        assertEquals("01:30", ((TextView) row.itemView.findViewById(R.id.txt_duration)).getText().toString());
        row.itemView.performClick();

        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as a long extra. A default of -1 makes a missing extra fail the
        // comparison.
        assertEquals((long) earlier.getId(), opened.getLongExtra("activity_id", -1));
        assertTrue(opened.getBooleanExtra("show_detailed_summary", false));
        // Builds the summary screen from the very intent the click produced, so the extras are
        // checked end to end.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, opened).setup().get();
        assertEquals("Dr Ravi Kale", ((TextView) summary.findViewById(R.id.txt_doctor_name_value)).getText().toString());
        // 2 is the third argument given when the earlier activity was stored.
        assertEquals("2", ((TextView) summary.findViewById(R.id.txt_old_patients_value)).getText().toString());
    }
}
