/*
 * Click handler that closes whatever dialog the fragment's alertDialog field refers to at the
 * moment of the click.
 */
package activity.presenter;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final RunningActivityFragment fragment;

    public DismissOnClickListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.alertDialog.dismiss();
    }
}
