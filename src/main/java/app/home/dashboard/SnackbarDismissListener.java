/*
 * Click listener that dismisses the one snackbar it was built with, used as the OK action of the
 * home screen's indefinite snackbars.
 */
package app.home.dashboard;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements android.view.View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        // dismisses the snackbar
        snackbar.dismiss();
    }
}
