/*
 * Click listener that opens ForgotPasswordActivity with the trimmed email text and the value 1,
 * then cancels the activity's promptDialog.
 */
package app.location.ui;

import android.view.View;
import android.widget.EditText;

import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.forgotpassword.ForgotPasswordActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final EditText emailField;

    public ForgotPasswordClickListener(BaseActivity activity, EditText emailField) {
        this.activity = activity;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = this.activity;
        EditText emailField = this.emailField;

        // showProgress runs before the new activity is started, and the prompt is cancelled only
        // after the start call returns.
        activity.showProgress();
        activity.startActivity(ForgotPasswordActivity.createIntent(activity, 1, emailField.getText().toString().trim()));
        activity.promptDialog.cancel();
    }

}
