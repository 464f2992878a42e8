/*
 * Shows page-load progress for OnlinePDFActivity as a percentage on the snackbar's action label,
 * until OnlinePdfWebViewClient tags the WebView as loaded.
 */
package app.addpatient.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torrarex.cipla.breathefree.ui.addpatient.OnlinePDFActivity;

import java.util.Locale;

public class OnlinePdfChromeClient extends WebChromeClient {
    public final OnlinePDFActivity activity;

    public OnlinePdfChromeClient(OnlinePDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The tag is set once the page has finished loading
        if (view.getTag() == null) {
            // Formats progress with the default locale, e.g. 42 becomes "42%". The action's click
            // does nothing.
            activity.snackbar.setAction(String.format(Locale.getDefault(), "%d%%", newProgress), NoOpClickListener.INSTANCE);
            if (!activity.snackbar.isShown()) {
                activity.snackbar.show();
            }
        }
    }
}
