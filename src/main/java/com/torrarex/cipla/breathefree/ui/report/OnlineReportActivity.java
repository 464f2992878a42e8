/*
 * Loads and shows a monthly report page. The presenter needs nothing from the intent, and onCreate
 * sends the monthly report request with the session's authorization header, handing the response
 * to the presenter's reportCallback. The ReportView methods below switch between the loading view,
 * the web page and the not-found text. One snackbar is shared by those methods and the chrome
 * client to show the page's loading progress.
 */
package com.torrarex.cipla.breathefree.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.data.repository.UserSession;
import app.network.ApiClient;
import app.report.OnlineReportChromeClient;
import app.report.OnlineReportWebViewClient;
import app.report.ReportPresenter;
import app.report.ReportView;

/**
 * Asks the server for the educator's monthly report and shows the page at the address it returns;
 * started from the Reports card with the "title" extra.
 */
public class OnlineReportActivity extends BaseActivity<ReportPresenter> implements ReportView {
    public static final String TAG = OnlineReportActivity.class.getName();

    /**
     * Shows the page's load progress (OnlineReportChromeClient).
     */
    public Snackbar snackbar;
    public WebView webView;
    public View loadingView;
    public View notFoundView;

    @NonNull
    @Override
    public ReportPresenter getPresenterFromIntent(@Nullable Intent intent) {
        // The report needs no intent data, so the intent is ignored.
        return new ReportPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_report);
        // The toolbar title comes straight from the "title" extra and is null if the extra is
        // missing.
        setupToolbar(false, getIntent().getStringExtra("title"), null);
        webView = findViewById(R.id.wv_report);
        loadingView = findViewById(R.id.pb_loading);
        notFoundView = findViewById(R.id.txt_not_found);
        webView.setWebViewClient(new OnlineReportWebViewClient(this));
        webView.setWebChromeClient(new OnlineReportChromeClient(this));
        // Made here but not shown; LENGTH_INDEFINITE keeps it up until hideProgress or
        // showNotFound dismisses it.
        snackbar = Snackbar.make(webView, R.string.records_report_loading, Snackbar.LENGTH_INDEFINITE);
        // The request is sent from onCreate, so every time the activity is created a new request
        // goes out.
        ApiClient.createApiService().getMonthlyReport(UserSession.getInstance().getAuthorizationHeader())
                .enqueue(getPresenter().reportCallback);
    }

    @Override
    public void showReport(String url) {
        // The spinner goes away before the page starts loading; from then on the snackbar reports
        // page progress.
        loadingView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Errors get the same not-found screen as a missing report.
        showNotFound();
    }

    /**
     * Replaces the page with the not-found message.
     */
    public void showNotFound() {
        // Dismissed first so the progress snackbar does not stay over the error text.
        snackbar.dismiss();
        webView.setVisibility(View.GONE);
        notFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        snackbar.dismiss();
    }

    @Override
    public void showEmptyState() {
    }
}
