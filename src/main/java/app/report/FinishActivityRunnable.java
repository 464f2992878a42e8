/*
 * Runnable that closes the online report screen and can be called from any thread.
 */
package app.report;

import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;

public final class FinishActivityRunnable implements Runnable {
    public final OnlineReportActivity activity;

    @Override
    public final void run() {
        OnlineReportActivity activity = this.activity;
        // An activity that is already finishing is left alone. Otherwise finish is posted to the
        // UI thread, and it runs at once if the caller is already on that thread.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> activity.finish());
        }

    }

    public FinishActivityRunnable(OnlineReportActivity activity) {
        this.activity = activity;
    }
}
