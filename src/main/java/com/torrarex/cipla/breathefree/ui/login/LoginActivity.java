package com.torrarex.cipla.breathefree.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import app.location.ui.LoginClickListener;
import app.ui.login.LoginPresenter;
import app.ui.login.LoginView;

/**
 * Login screen: the login button sends the email and password through LoginClickListener, and the
 * token comes back to the presenter.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    public EditText emailField;
    public EditText passwordField;

    @NonNull
    @Override
    public LoginPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        emailField = findViewById(R.id.edt_email);
        passwordField = findViewById(R.id.edt_password);
        refreshCallback = getPresenter().loginCallback;
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this, emailField, passwordField));
    }

    /**
     * LoginClickListener calls this just before the request: the presenter gets the credentials
     * it stores on success.
     */
    @Override
    public void hideEmptyState() {
        getPresenter().email = username;
        getPresenter().password = passwordField.getText().toString();
    }

    @Override
    public String getEmail() {
        return username;
    }

    @Override
    public void showSessionExpired() {
        passwordField.setError(getString(R.string.error_invalid_user_pass));
    }

    @Override
    public void clearPassword() {
        passwordField.setText("");
    }

    /**
     * The splash screen opens the screen for the new application state.
     */
    @Override
    public void navigateHome() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void showSyncScreen() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
