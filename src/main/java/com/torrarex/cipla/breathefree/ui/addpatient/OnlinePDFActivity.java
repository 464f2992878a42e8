package com.torrarex.cipla.breathefree.ui.addpatient;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.R;

import app.addpatient.listeners.FinishActivityListener;
import app.addpatient.listeners.OnlinePdfChromeClient;
import app.addpatient.listeners.OnlinePdfWebViewClient;
import app.sharedprefs.SharedPrefs;

/**
 * Shows one of the server's consent documents (the "pdf-url" extra, a page name under the server's
 * base URL) with the "title" extra in the toolbar; opened from the consent dialog's links.
 */
public class OnlinePDFActivity extends AppCompatActivity {
    public static final String TAG = OnlinePDFActivity.class.getSimpleName();

    /**
     * Shows the page's load progress (OnlinePdfChromeClient).
     */
    public Snackbar snackbar;
    public WebView webView;
    public View notFoundView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pdf);
        View toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar_title)).setText(getIntent().getStringExtra("title"));
        toolbar.findViewById(R.id.ib_back).setOnClickListener(new FinishActivityListener(this));
        // The page is read-only, so the toolbar's save button is hidden.
        toolbar.findViewById(R.id.btn_save).setVisibility(View.GONE);
        webView = findViewById(R.id.wv_pdf);
        notFoundView = findViewById(R.id.txt_not_found);
        webView.setWebViewClient(new OnlinePdfWebViewClient(this));
        webView.setWebChromeClient(new OnlinePdfChromeClient(this));
        // LENGTH_INDEFINITE keeps it up until hideProgress or showDocumentNotFound dismisses it.
        snackbar = Snackbar.make(webView, R.string.pdf_loading, Snackbar.LENGTH_INDEFINITE);
        // A stored "base_url" wins. The page name is appended directly, so the base must end in
        // "/": the fallback with "doc" gives ".../service/doc".
        String baseUrl = SharedPrefs.getInstance().getString("base_url", "https://backend.example:8443/service/");
        webView.loadUrl(baseUrl + getIntent().getStringExtra("pdf-url"));
    }

    /**
     * Replaces the page with the not-found message.
     */
    public void showDocumentNotFound() {
        snackbar.dismiss();
        webView.setVisibility(View.GONE);
        notFoundView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        snackbar.dismiss();
    }
}
