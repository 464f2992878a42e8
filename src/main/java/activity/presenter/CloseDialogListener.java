/*
 * Closes the fragment's alertDialog, read at click time, so it closes whichever dialog is stored
 * in that field then.
 */
package activity.presenter;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final RunningActivityFragment fragment;

    public CloseDialogListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.alertDialog.dismiss();
    }
}
