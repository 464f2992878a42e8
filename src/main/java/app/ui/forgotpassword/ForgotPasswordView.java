/*
 * Screen actions the forgot-password presenter calls for OTP and reset outcomes.
 */
package app.ui.forgotpassword;

import app.location.ui.MvpView;

public interface ForgotPasswordView extends MvpView<ForgotPasswordPresenter> {

    void showResetSuccess();

    void showOtpInput();

    void clearPasswordFields();

    void showWrongOtp();

    void showEmailNotRegistered();

    void showOtpSentMessage();

}
