package com.torrarex.cipla.breathefree.ui.changepassword;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import app.changepassword.ChangePasswordPresenter;
import app.changepassword.ChangePasswordView;
import app.data.repository.UserRepository;

/**
 * Changes the password at the server, for a user the server asks to (application state 2); the
 * presenter then runs the initial download.
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView {

    public EditText oldPasswordField;
    public EditText newPasswordField;

    @NonNull
    @Override
    public ChangePasswordPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        oldPasswordField = findViewById(R.id.edt_old_password);
        newPasswordField = findViewById(R.id.edt_new_password);
        findViewById(R.id.btn_change_password).setOnClickListener(v -> {
            showProgress();
            getPresenter().changePassword(UserRepository.getInstance().findByAuthToken().getUsername(),
                    oldPasswordField.getText().toString(), newPasswordField.getText().toString());
        });
    }

    /**
     * The splash screen opens the screen for the new application state.
     */
    @Override
    public void navigateAfterChange() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void clearFields() {
        oldPasswordField.setText("");
        newPasswordField.setText("");
    }

    @Override
    public void finishScreen() {
        finish();
    }
}
