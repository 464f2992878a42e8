/*
 * Shows page-load progress, for example "42%", as the action text of the report activity's
 * snackbar until the first page has finished loading.
 */
package app.report;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;

import java.util.Locale;

public class OnlineReportChromeClient extends WebChromeClient {
    public OnlineReportChromeClient(OnlineReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // OnlineReportWebViewClient.onPageFinished sets this tag, so after the first finished
        // page, later loads in the same view show no percentage.
        if (view.getTag() == null) {
            String text = String.format(Locale.getDefault(), "%d%%", newProgress);
            activity.snackbar.setAction(text, LogClickListener.INSTANCE);
            if (!activity.snackbar.isShown()) {
                activity.snackbar.show();
            }
        }
    }

    public final OnlineReportActivity activity;
}
