/*
 * Swaps the fragment's buddy popup for the buddy selection dialog, which is filled with the
 * presenter's unattended users.
 */
package activity.presenter;

import android.view.View;

import app.buddy.dialog.BuddyDialog;

public final class ApplySelectionListener implements View.OnClickListener {
    public final RunningActivityFragment fragment;
    public final BuddyDialog buddyDialog;

    public ApplySelectionListener(RunningActivityFragment runningActivityFragment, BuddyDialog buddyDialog) {
        this.fragment = runningActivityFragment;
        this.buddyDialog = buddyDialog;
    }

    @Override
    public final void onClick(View view) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        // The unattended list is fetched when the click happens, not when the listener is built.
        this.buddyDialog.show(((EndActivityPresenter) runningActivityFragment.getPresenter()).getUnattendedUsers());
        runningActivityFragment.buddyPopup.dismiss();
    }
}
