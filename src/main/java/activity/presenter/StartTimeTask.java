/*
 * Timer task that, on each run, posts a StartTimeUpdater to the host activity's UI thread, because
 * views must not be touched from the timer thread.
 */
package activity.presenter;

import com.torrarex.cipla.breathefree.data.local.model.Activity;

import java.util.TimerTask;

public class StartTimeTask extends TimerTask {
    public final RunningActivityFragment fragment;
    public final Activity activity;

    public StartTimeTask(RunningActivityFragment runningActivityFragment, Activity activity) {
        this.fragment = runningActivityFragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        // requireActivity throws if the fragment is detached when the timer fires.
        this.fragment.requireActivity().runOnUiThread(new StartTimeUpdater(this, this.activity));
    }
}
