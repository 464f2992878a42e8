package app.report;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;

/**
 * Click handler for the progress snackbar's action; a click only reads the log tag.
 */
public final class LogClickListener implements View.OnClickListener {
    public static final LogClickListener INSTANCE = new LogClickListener();

    @Override
    public final void onClick(View v) {
        String tag = OnlineReportActivity.TAG;

    }
}
