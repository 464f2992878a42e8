/*
 * Login button handler. With no network it only shows a toast, and with an empty username it shows
 * an invalid-user toast. Otherwise it stores the username on the activity, hides its empty state
 * and sends the token request, whose response goes to the activity's refreshCallback.
 */
package app.location.ui;

import app.util2.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.data.repository.UserSession;

public final class LoginClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final EditText usernameField;
    public final EditText passwordField;

    public LoginClickListener(BaseActivity activity, EditText usernameField, EditText passwordField) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = this.activity;
        EditText usernameField = this.usernameField;
        EditText passwordField = this.passwordField;

        activity.showProgress();
        // Neither field is trimmed and the password is not checked, so an empty password is still
        // sent.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        if (!DateUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.snackbar_internet_unavailable, Toast.LENGTH_SHORT).show();
        }
        else {
            if (!username.isEmpty()) {
                activity.username = username;
                activity.hideEmptyState();
                UserSession.getInstance().requestToken(username, password).enqueue(activity.refreshCallback);
            }
            else {
                Toast.makeText(activity, R.string.error_invalid_user_pass, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
