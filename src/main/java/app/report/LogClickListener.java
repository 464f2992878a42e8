package app.report;

import android.view.View;

/**
 * Click handler for the progress snackbar's action; a click does nothing.
 */
public final class LogClickListener implements View.OnClickListener {
    public static final LogClickListener INSTANCE = new LogClickListener();

    @Override
    public final void onClick(View v) {
    }
}
