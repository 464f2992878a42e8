/*
 * Screen contract that the report presenter drives: show the report URL, hide loading, or show an
 * error.
 */
package app.report;

import app.location.ui.MvpView;

public interface ReportView extends MvpView<ReportPresenter> {

    void showReport(String url);
    void hideLoading();
    void showError();
}
