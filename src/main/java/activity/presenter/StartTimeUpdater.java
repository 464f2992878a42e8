/*
 * Runs on the UI thread and writes the activity's start time into the fragment's time text view,
 * formatted by DateUtils and trimmed. It reaches the fragment through the task that posted it.
 */
package activity.presenter;

import com.torrarex.cipla.breathefree.data.local.model.Activity;

import app.util2.DateUtils;

import java.util.Objects;

public final class StartTimeUpdater implements Runnable {
    public final StartTimeTask task;
    public final Activity activity;

    public StartTimeUpdater(StartTimeTask startTimeTask, Activity activity) {
        this.task = startTimeTask;
        this.activity = activity;
    }

    @Override
    public final void run() {
        StartTimeTask startTimeTask = this.task;
        Objects.requireNonNull(startTimeTask);
        String startTime = DateUtils.formatDateTime(activity.getStartTimeInMs());
        startTimeTask.fragment.timeText.setText(startTime.trim());
    }
}
