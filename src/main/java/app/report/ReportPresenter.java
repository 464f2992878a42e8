/*
 * Holds the Retrofit callback for the report request and forwards the outcome to the attached
 * ReportView. A successful response shows the report from the response body. A failure or an
 * unsuccessful status hides the loading indicators and shows an error.
 */
package app.report;

import androidx.annotation.NonNull;

import app.network.AuthenticatedCallback;

import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ReportPresenter extends MvpBasePresenter<ReportView> {

    public AuthenticatedCallback<String> reportCallback = new AuthenticatedCallback<String>() {
        @Override
        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
            try {
                // When no view is attached, the catch below drops the result without telling
                // anyone.
                ReportPresenter.this.checkViewAttached();
                ReportPresenter.this.view.hideProgress();
                ReportPresenter.this.view.hideLoading();
                ReportPresenter.this.view.showError();
            } catch (MvpViewNotAttachedException ex) {
            }
        }

        @Override
        public void handleResponse(Call<String> call, Response<String> response) {
            try {
                ReportPresenter.this.checkViewAttached();
                ReportPresenter.this.view.hideProgress();

                // Progress is hidden on both paths before this branch. On success the body is
                // passed as showReport's url, and hideLoading is not called.
                if (response.isSuccessful()) {
                    ReportPresenter.this.view.showReport(response.body());
                } else {
                    ReportPresenter.this.view.hideLoading();
                    ReportPresenter.this.view.showError();
                }
            } catch (MvpViewNotAttachedException ex) {
            }
        }
    };
}
