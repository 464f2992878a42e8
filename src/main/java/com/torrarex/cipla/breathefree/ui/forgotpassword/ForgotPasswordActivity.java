package com.torrarex.cipla.breathefree.ui.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.remote.model.FinishResetRequest;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import app.network.ApiClient;
import app.ui.forgotpassword.ForgotPasswordPresenter;
import app.ui.forgotpassword.ForgotPasswordView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Password reset: step 1 sends an OTP to the email, step 2 sets the new password with that OTP.
 */
public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter> implements ForgotPasswordView {

    public static final String EXTRA_STEP = "step";
    public static final String EXTRA_EMAIL = "email";

    public EditText emailField;
    public EditText otpField;
    public EditText newPasswordField;

    public static Intent createIntent(Context context, int step, String email) {
        return new Intent(context, ForgotPasswordActivity.class).putExtra(EXTRA_STEP, step).putExtra(EXTRA_EMAIL, email);
    }

    @NonNull
    @Override
    public ForgotPasswordPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new ForgotPasswordPresenter(intent.getIntExtra(EXTRA_STEP, 1));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setupToolbar(false, getString(R.string.account_forgot_password), null);
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        emailField = findViewById(R.id.edt_email);
        otpField = findViewById(R.id.edt_otp);
        newPasswordField = findViewById(R.id.edt_new_password);
        emailField.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        findViewById(R.id.btn_send_otp).setOnClickListener(v -> sendOtp());
        findViewById(R.id.btn_reset_password).setOnClickListener(v -> resetPassword());
        if (getPresenter().step == 2) {
            showOtpInput();
        }
    }

    public void sendOtp() {
        showProgress();
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), emailField.getText().toString().trim());
        ApiClient.createAuthService().initResetPassword(email).enqueue(getPresenter().sendOtpCallback);
    }

    public void resetPassword() {
        showProgress();
        FinishResetRequest request = new FinishResetRequest(otpField.getText().toString().trim(), newPasswordField.getText().toString().toCharArray());
        ApiClient.createAuthService().finishResetPassword(request).enqueue(getPresenter().resetCallback);
    }

    /**
     * The presenter has set the logged-out state: the splash screen opens the login screen.
     */
    @Override
    public void showResetSuccess() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void showOtpInput() {
        emailField.setEnabled(false);
        findViewById(R.id.btn_send_otp).setVisibility(View.GONE);
        findViewById(R.id.ll_reset_password).setVisibility(View.VISIBLE);
    }

    @Override
    public void clearPasswordFields() {
        newPasswordField.setText("");
    }

    @Override
    public void showWrongOtp() {
        otpField.setError(getString(R.string.error_wrong_otp));
    }

    @Override
    public void showEmailNotRegistered() {
        emailField.setError(getString(R.string.error_email_not_registered));
    }

    @Override
    public void showOtpSentMessage() {
        findViewById(R.id.txt_otp_sent).setVisibility(View.VISIBLE);
    }
}
