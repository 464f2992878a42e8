/*
 * Dismisses the dialog the fragment holds in alertDialog. The fragment must have set that field
 * before the click.
 */
package activity.presenter;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final RunningActivityFragment fragment;

    public DialogDismissListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.alertDialog.dismiss();
    }
}
