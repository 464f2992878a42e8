/*
 * Ends the running activity through the presenter's non-consent path when the dialog button is
 * clicked. It logs a stop event first, then hands the presenter's last activity id to the
 * fragment's listener.
 */
package activity.presenter;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

import java.util.Objects;

public final class ActivityEndListener implements DialogInterface.OnClickListener {
    public final RunningActivityFragment fragment;

    public ActivityEndListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        Objects.requireNonNull(runningActivityFragment);
        FirebaseEventTracker.getInstance().onStopActivity();
        runningActivityFragment.getPresenter().endNonconsentActivity();
        // The id is read after endNonconsentActivity returns, so it is whatever value the
        // presenter holds once that call has run.
        runningActivityFragment.listener.onActivityEnded(((EndActivityPresenter) runningActivityFragment.getPresenter()).lastActivityId);
    }
}
