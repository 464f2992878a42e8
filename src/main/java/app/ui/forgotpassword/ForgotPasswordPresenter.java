/*
 * Drives the forgot-password flow through two Retrofit callbacks. sendOtpCallback handles the
 * request that mails an OTP, and resetCallback handles the request that finishes the reset; the
 * requests themselves are enqueued elsewhere with these callbacks. Each success saves an
 * application state before the view is checked, so that state is recorded even after the screen
 * detaches, while every view update waits on isViewAttached. The public step field starts at the
 * constructor's viewType and becomes 2 once an OTP is sent.
 */
package app.ui.forgotpassword;

import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.remote.model.FinishResetResponse;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.analytics.FirebaseEventTracker;
import app.util.BaseTypeToken;
import app.util2.DateUtils;

import java.io.IOException;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordPresenter extends MvpBasePresenter<ForgotPasswordView> {

    /**
     * Current stage of the flow, open to outside reads and writes; within this class only a
     * successful OTP request changes it, to 2.
     */
    public int step;


    public ForgotPasswordPresenter(int viewType) {
        step = viewType;
    }

    public Callback<String> sendOtpCallback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                FirebaseEventTracker.getInstance().onForgotPassword();
                StateMachine.saveApplicationState(5);
            }

            if (isViewAttached()) {
                view.hideProgress();
                if (response.isSuccessful()) {
                    view.showWarning("Check your mail for OTP");
                    step = 2;
                    if (isViewAttached()) {
                        view.showOtpSentMessage();
                        view.showOtpInput();
                    }

                } else if (response.code() == 400) {
                    view.showEmailNotRegistered();
                    view.showMessageRes(R.string.error_email_not_registered);
                } else {
                    view.showMessageRes(R.string.default_error);
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            if (isViewAttached()) {
                view.hideProgress();
                // Malformed JSON, refused connections and TLS handshake failures get the generic
                // error; any other throwable, such as a timeout, asks the view to offer a retry.
                if (t instanceof MalformedJsonException || t instanceof ConnectException || t instanceof SSLHandshakeException) {
                    view.showMessageRes(R.string.default_error);
                } else {
                    view.onRetry();
                }
            }
        }
    };

    public Callback<Void> resetCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {
                StateMachine.saveApplicationState(1);
            }
            if (isViewAttached()) {
                view.hideProgress();
                if (response.isSuccessful()) {
                    view.showResetSuccess();
                } else if (response.code() == 400) {
                    // 999 marks an error body that is absent or unreadable, which falls to the
                    // generic error case below.
                    int errorCode = 999;
                    FinishResetResponse responseBody = null;
                    if (response.errorBody() != null) {
                        try {
                            // Parses the 400 error body through a type token into
                            // FinishResetResponse to read the server's error code.
                            responseBody = DateUtils.getInstance().fromJson(response.errorBody().string(), new BaseTypeToken<FinishResetResponse>() {}.getType());
                            errorCode = responseBody.getErrorCode();
                        } catch (JsonSyntaxException | IOException e) {
                            // errorCode stays 999 when the error body can't be read
                        }
                    }
                    // For example, code 3201 marks the OTP wrong, 3202 clears the password fields
                    // as rejected, and an unlisted code such as 3300 shows the server's own error
                    // message.
                    switch (errorCode) {
                        case 3201:
                            view.showWrongOtp();
                            view.showMessageRes(R.string.error_wrong_otp);
                            break;
                        case 3202:
                            view.clearPasswordFields();
                            view.showMessageRes(R.string.error_invalid_password_while_changing);
                            break;
                        case 999:
                            view.showMessageRes(R.string.default_error);
                            break;
                        default:
                            view.showMessage(responseBody != null ? responseBody.getErrorMessage() : "Something went wrong, try again later.");
                            break;
                    }
                } else {
                    view.showMessageRes(R.string.default_error);
                }
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (isViewAttached()) {
                view.hideProgress();
                if (t instanceof MalformedJsonException || t instanceof ConnectException || t instanceof SSLHandshakeException) {
                    view.showMessageRes(R.string.default_error);
                } else {
                    view.onRetry();
                }
            }
        }
    };
}
