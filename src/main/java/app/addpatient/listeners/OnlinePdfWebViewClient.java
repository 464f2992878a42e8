/*
 * Handles WebView events for OnlinePDFActivity. It shows the snackbar when a page starts, and when
 * a page finishes it marks the view as loaded and hides progress. Load and SSL errors switch the
 * activity to its document-not-found state. It shares the view's tag with OnlinePdfChromeClient as
 * the loaded flag.
 */
package app.addpatient.listeners;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrarex.cipla.breathefree.ui.addpatient.OnlinePDFActivity;

public class OnlinePdfWebViewClient extends WebViewClient {
    public final OnlinePDFActivity activity;

    public OnlinePdfWebViewClient(OnlinePDFActivity activity) {
        this.activity = activity;
    }


    /**
     * Returning true cancels the navigation, so a link without embedded=true is not followed in
     * this view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !url.contains("embedded=true"); // Only the embedded viewer may load inside this view
    }

    /**
     * Deprecated callback that platforms before Android M deliver; unlike the newer overload, it
     * has no main-frame check.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showDocumentNotFound();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of sub-resources such as images or scripts are ignored, and only a main-frame
        // failure shows the not-found state.
        if (!request.isForMainFrame()) return;
        activity.showDocumentNotFound();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The superclass default cancels the SSL request, so the page never loads before the
        // not-found state is shown.
        super.onReceivedSslError(view, handler, error);
        activity.showDocumentNotFound();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.snackbar.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setTag(1); // Marks the page as loaded so no further progress is shown
        activity.hideProgress();
    }
}
