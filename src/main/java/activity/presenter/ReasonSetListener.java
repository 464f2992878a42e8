/*
 * Records the chosen end reason on the presenter, logs a stop event and ends the activity through
 * the standard endActivity path. It then reports the last activity id to the fragment's listener.
 */
package activity.presenter;

import app.analytics.FirebaseEventTracker;
import app.questionnaire.listeners2.ConfirmationDialog;

public final class ReasonSetListener implements ConfirmationDialog.OnTextResultListener {
    public final RunningActivityFragment fragment;

    public ReasonSetListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    @Override
    public final void onTextResult(String reason) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        ((EndActivityPresenter) runningActivityFragment.getPresenter()).reasonToEnd = reason;
        // reasonToEnd is assigned before endActivity is called, so it is set during that call.
        FirebaseEventTracker.getInstance().onStopActivity();
        runningActivityFragment.getPresenter().endActivity();
        runningActivityFragment.listener.onActivityEnded(((EndActivityPresenter) runningActivityFragment.getPresenter()).lastActivityId);
    }
}
