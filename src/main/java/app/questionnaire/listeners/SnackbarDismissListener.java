package app.questionnaire.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Closes the snackbar it was built with when its action is tapped.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        // A manual dismiss, as a swipe or timeout would close it.
        this.snackbar.dismiss();
    }
}
