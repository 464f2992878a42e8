/*
 * Asks for the password again: it shows the presenter's email, and the unlock button hands the
 * typed text to ChangePasswordPresenter.verifyAndChangePassword. Through the ChangePasswordView
 * callbacks, navigateBack closes the screen and clearPasswordFields empties the input.
 */
package com.torrarex.cipla.breathefree.ui.unlock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.ui.changepassword.ChangePasswordPresenter;
import app.ui.changepassword.ChangePasswordView;

/**
 * Asks for the password again after the app has gone unused for XDaysForPasswordEntry days; the
 * right one closes the screen.
 */
public class UnlockActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView {

    public EditText passwordField;

    @NonNull
    @Override
    public ChangePasswordPresenter getPresenterFromIntent(@Nullable Intent intent) {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        // Must follow setContentView, since the views it finds come from activity_unlock.
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        ((TextView) findViewById(R.id.txt_unlock_email)).setText(getPresenter().email);
        passwordField = findViewById(R.id.edt_password);
        // The text is read when the button is clicked and is passed untrimmed.
        findViewById(R.id.btn_unlock).setOnClickListener(v -> getPresenter().verifyAndChangePassword(passwordField.getText().toString()));
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void clearPasswordFields() {
        passwordField.setText("");
    }
}
