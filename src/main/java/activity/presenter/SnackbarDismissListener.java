/*
 * Snackbar action handler that dismisses the snackbar it was built with. It gives the indefinite
 * attendee-removal snackbar its OK action.
 */
package activity.presenter;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }
}
