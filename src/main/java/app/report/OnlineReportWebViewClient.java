/*
 * Routes the report WebView's load events to OnlineReportActivity. Main-frame load errors, SSL
 * errors and the document viewer's error page show the not-found state. A page start shows the
 * snackbar, and a page finish marks the view as loaded and hides the progress.
 */
package app.report;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;

public class OnlineReportWebViewClient extends WebViewClient {
    public OnlineReportWebViewClient(OnlineReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showNotFound();
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The online document viewer's error page is caught before it loads and turned into the
        // not-found state.
        if (url.contains("https://view.officeapps.live.com/op/errorpage.htm?llcc=en-US")) {
            activity.showNotFound();
            return true;
        }
        // Returning true keeps the WebView from loading the URL. On the viewer's host, only URLs
        // containing "view.aspx" are held back. Every URL on any other host is held back as well,
        // so only the viewer's other pages load in place.
        if(url.contains("view.officeapps.live.com")) {
            return url.contains("view.aspx");
        }
        else {
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of sub-resources such as images are ignored; only a failure of the main
        // document replaces the report.
        if (!request.isForMainFrame()) {
            return;
        }
        activity.showNotFound();
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

        // The default handling cancels the load, so the page never continues past a certificate
        // error.
        super.onReceivedSslError(view, handler, error);
        activity.showNotFound();

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.snackbar.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Marks the view as loaded; OnlineReportChromeClient stops updating the progress snackbar
        // once this tag is set.
        view.setTag(1);
        activity.hideProgress();
    }

    public final OnlineReportActivity activity;
}
