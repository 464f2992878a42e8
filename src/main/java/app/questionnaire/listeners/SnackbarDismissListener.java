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
        // The argument 3 is passed through unchanged to the snackbar.
        this.snackbar.c(3);
    }
}
