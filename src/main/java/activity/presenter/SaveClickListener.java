/*
 * Ends the running activity by the standard path when clicked. It logs a stop event, closes the
 * fragment's alert dialog, ends the activity through the presenter and passes the presenter's last
 * activity id to the fragment's listener.
 */
package activity.presenter;

import android.view.View;

import app.analytics.FirebaseEventTracker;

import java.util.Objects;

public final class SaveClickListener implements View.OnClickListener {
    public final RunningActivityFragment fragment;

    public SaveClickListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        Objects.requireNonNull(runningActivityFragment);
        FirebaseEventTracker.getInstance().onStopActivity();
        runningActivityFragment.alertDialog.dismiss();
        runningActivityFragment.getPresenter().endActivity();
        runningActivityFragment.listener.onActivityEnded(((EndActivityPresenter) runningActivityFragment.getPresenter()).lastActivityId);
    }
}
