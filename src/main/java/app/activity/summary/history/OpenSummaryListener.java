/*
 * Opens the detailed summary screen for the Activity of a tapped history row, launching it from
 * the host activity behind the adapter's HistoryNavigator.
 */
package app.activity.summary.history;

import android.content.Intent;
import android.view.View;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.ui.activitysummary.SummaryActivity;
import com.torrarex.cipla.breathefree.ui.summaryhistory.SummaryHistoryActivity;

public final class OpenSummaryListener implements View.OnClickListener {
    public final ActivityHistoryAdapter.ActivityViewHolder holder;
    public final Activity activity;

    public OpenSummaryListener(ActivityHistoryAdapter.ActivityViewHolder holder,
                               Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    /**
     * <p>Called when a view has been clicked.</p>
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Read at click time through the holder, so a null navigator makes the tap do nothing.
        ActivityHistoryAdapter.HistoryNavigator listener = holder.getAdapter().listener;
        if (listener != null) {
            // The navigator must be a SummaryHistoryActivity; the intent carries the activity id
            // and a flag asking for the detailed summary.
            android.app.Activity hostActivity = (SummaryHistoryActivity) listener;
            long activityId = activity.getId();
            Intent intent = new Intent(hostActivity, SummaryActivity.class);
            intent.putExtra("activity_id", activityId);
            intent.putExtra("show_detailed_summary", true);
            hostActivity.startActivity(intent);
        }
    }
}
