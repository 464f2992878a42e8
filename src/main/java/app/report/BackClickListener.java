/*
 * Click handler that closes the online report screen by finishing the OnlineReportActivity passed
 * to its constructor.
 */
package app.report;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;

public final class BackClickListener implements View.OnClickListener {
    public final OnlineReportActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public BackClickListener(OnlineReportActivity activity) {
        this.activity = activity;
    }
}
