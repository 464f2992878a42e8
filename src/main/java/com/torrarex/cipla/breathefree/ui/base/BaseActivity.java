package com.torrarex.cipla.breathefree.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;

import app.data.repository.UserSession;
import app.location.ui.BackClickListener;
import app.location.ui.CancelClickListener;
import app.location.ui.ForgotPasswordClickListener;
import app.location.ui.LoginClickListener;
import app.location.ui.MvpView;
import app.location.ui.SyncErrorListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base screen: makes the presenter from the intent and attaches itself as its view before the
 * subclass sets up, shows messages, and while in front prompts for the password again when the
 * token cannot be refreshed (INTENT_REFRESH_TOKEN_ALERT) or the server logs the user out
 * (LOGOUT_ALERT).
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements MvpView<P> {

    /**
     * Null until onCreate fills it from getPresenterFromIntent. Read it through getPresenter,
     * which fails loudly instead of returning null.
     */
    public P presenter;

    /**
     * The re-login prompt; its buttons cancel it.
     */
    public AlertDialog promptDialog;

    /**
     * The username last sent from the prompt or the login screen.
     */
    public String username;

    /**
     * Receives the token requested from the prompt.
     */
    public Callback<AuthResponse> refreshCallback = new Callback<AuthResponse>() {
        // Runs on the main thread, so it can touch the dialog and show toasts directly.
        @Override
        public void onResponse(@NonNull Call<AuthResponse> call, @NonNull Response<AuthResponse> response) {
            // The progress state ends on both outcomes. On a rejected login the prompt stays open
            // so the user can try again.
            hideProgress();
            if (response.isSuccessful() && response.body() != null) {
                UserSession.getInstance().saveAuthResponse(response.body());
                // The session is saved before the prompt closes, so anything that reacts to the
                // dismissal already sees the new token.
                promptDialog.dismiss();
            } else {
                Toast.makeText(BaseActivity.this, R.string.error_invalid_user_pass, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(@NonNull Call<AuthResponse> call, @NonNull Throwable t) {
            hideProgress();
            Toast.makeText(BaseActivity.this, R.string.snackbar_internet_unavailable, Toast.LENGTH_SHORT).show();
        }
    };

    public BroadcastReceiver refreshTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a CODE extra passes null here.
            showPrompt(intent.getStringExtra("CODE"));
        }
    };

    public LogoutReceiver logoutReceiver = new LogoutReceiver();

    @NonNull
    public P getPresenter() {
        // This also catches calls made before onCreate, for example from a field initializer or a
        // subclass constructor.
        if (presenter == null) {
            throw new RuntimeException("Attach instance of presenter by overriding getPresenterFromIntent() method");
        }
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so the presenter is made and attached before their
        // own setup runs and can use getPresenter.
        try {
            presenter = getPresenterFromIntent(getIntent());
        } catch (NullIntentArgumentException e) {
            // Turns the checked exception into a crash that names the screen started without its
            // extras.
            throw new IllegalArgumentException(getClass().getName() + " started without its arguments", e);
        }
        ((MvpBasePresenter<Object>) presenter).attachView(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDestroy() {
        // Only a presenter that was made gets detached. Detaching happens before super.onDestroy.
        if (presenter != null) {
            ((MvpBasePresenter<Object>) presenter).detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // Both receivers are registered only while this screen is resumed, so only the screen in
        // front reacts. Every register is matched by the unregister in onPause.
        manager.registerReceiver(refreshTokenReceiver, new IntentFilter("INTENT_REFRESH_TOKEN_ALERT"));
        manager.registerReceiver(logoutReceiver, new IntentFilter("LOGOUT_ALERT"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(refreshTokenReceiver);
        manager.unregisterReceiver(logoutReceiver);
        super.onPause();
    }

    /**
     * Asks the user with the given code for the password again; the prompt is shown once at a time.
     */
    public void showPrompt(String code) {
        // A second expiry broadcast while the prompt is up is ignored, so the prompts never stack.
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        // The null root is fine here because the dialog supplies the parent when setView attaches
        // the view.
        View promptView = getLayoutInflater().inflate(R.layout.dialog_relogin, null);
        ((TextView) promptView.findViewById(R.id.txt_prompt_message)).setText(getString(R.string.prompt_session_expired__code, code));
        EditText emailField = promptView.findViewById(R.id.edt_email);
        EditText passwordField = promptView.findViewById(R.id.edt_password);
        promptView.findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this, emailField, passwordField));
        promptView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        promptView.findViewById(R.id.btn_forgot_password).setOnClickListener(new ForgotPasswordClickListener(this, emailField));
        // Not cancelable, so back and outside taps do nothing; only the prompt's own buttons close
        // it.
        promptDialog = new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                .setView(promptView)
                .setCancelable(false)
                .create();
        promptDialog.show();
    }

    public void showSnackbar(String message, @ColorRes int color) {
        // android.R.id.content is present in every activity, so the snackbar anchors regardless of
        // the subclass layout.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this, color));
        snackbar.show();
    }

    /**
     * Sets the title of the included toolbar; back finishes the screen, and the action button
     * shows only when asked for, with the given listener.
     */
    public void setupToolbar(boolean showAction, String title, View.OnClickListener actionListener) {
        // The subclass layout must include a view with id toolbar that contains txt_toolbar_title,
        // ib_back and btn_save; otherwise findViewById returns null and this throws.
        View toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar_title)).setText(title);
        toolbar.findViewById(R.id.ib_back).setOnClickListener(new BackClickListener(this));
        View action = toolbar.findViewById(R.id.btn_save);
        action.setVisibility(showAction ? View.VISIBLE : View.GONE);
        // The listener is set even when the action is hidden, so a null listener with showAction
        // false is acceptable.
        action.setOnClickListener(actionListener);
    }

    @Override
    public void showMessage(String message) {
        // A null message still shows a snackbar, using default_error. Errors are always red.
        if (message != null) {
            showSnackbar(message, R.color.colorErrorRed);
        } else {
            showSnackbar(getString(R.string.default_error), R.color.colorErrorRed);
        }
    }

    @Override
    public void showMessageRes(@StringRes int messageId) {
        showMessage(getString(messageId));
    }

    @Override
    public void showWarning(String warning) {
        showSnackbar(warning, R.color.colorWhite);
    }

    /**
     * Hides the soft keyboard.
     */
    @Override
    public void showProgress() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Intentionally empty here; subclasses that show progress override it.
     */
    @Override
    public void hideProgress() {
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void onRetry() {
        // The default retry only reports that the connection is unavailable.
        showMessageRes(R.string.snackbar_internet_unavailable);
    }

    /**
     * Thrown by getPresenterFromIntent when the intent lacks a required argument.
     */
    public static class NullIntentArgumentException extends Exception {
    }

    /**
     * Receives LOGOUT_ALERT: the user must log in again; its button logs out only when no data is
     * left to sync.
     */
    public class LogoutReceiver extends BroadcastReceiver {

        /**
         * The outer screen is used as the dialog context, because the receiver's own Context
         * argument may not be an activity.
         */
        public final BaseActivity activity = BaseActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike the re-login prompt, there is no guard here, so each LOGOUT_ALERT received
            // while in front shows another dialog.
            new AlertDialog.Builder(activity, R.style.BreathefreeDialogTheme)
                    .setMessage(R.string.logout_alert_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_btn_ok, new SyncErrorListener(this))
                    .show();
        }
    }
}
