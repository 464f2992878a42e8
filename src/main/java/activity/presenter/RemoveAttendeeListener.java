/*
 * Confirms removing one user from the running activity's attendees. It logs the removal, drops the
 * user from the presenter's activity and saves that activity through the activity DAO. It then
 * closes the dialog and the buddy popup and shows a snackbar naming the removed user.
 */
package activity.presenter;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.analytics.FirebaseEventTracker;
import app.data.repository.ActivityRepository;

import java.util.Objects;

public final class RemoveAttendeeListener implements DialogInterface.OnClickListener {
    public final RunningActivityFragment fragment;
    public final User user;

    public RemoveAttendeeListener(RunningActivityFragment runningActivityFragment, User user) {
        this.fragment = runningActivityFragment;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        User user = this.user;
        Objects.requireNonNull(runningActivityFragment);
        FirebaseEventTracker.getInstance().onRemoveWorkBuddy();
        EndActivityPresenter presenter = runningActivityFragment.getPresenter();
        Objects.requireNonNull(presenter);
        ActivityRepository activityRepository = ActivityRepository.getInstance();
        Activity activity = presenter.activity;
        Objects.requireNonNull(activityRepository);
        // With no attendee list nothing is removed or saved, but both dialogs still close and the
        // snackbar still reports the removal.
        if (activity.getAttendees() != null) {
            // Removal depends on User equality. If no equal user is in the list, the list stays as
            // it was but the activity is still updated.
            activity.getAttendees().remove(user);
            activityRepository.activityDao.update(activity);
        }
        dialogInterface.dismiss();
        runningActivityFragment.buddyPopup.dismiss();
        String message = user.getFullName() + " removed.";
        // The indefinite duration keeps the snackbar shown until its OK action closes it.
        Snackbar snackbar = Snackbar.make(runningActivityFragment.rootView, message, Snackbar.LENGTH_INDEFINITE);
        // SnackbarDismissListener closes the indefinite snackbar when OK is tapped.
        snackbar.setAction("OK", new SnackbarDismissListener(snackbar));
        snackbar.show();
    }
}
