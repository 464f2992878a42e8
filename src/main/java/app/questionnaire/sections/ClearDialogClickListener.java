package app.questionnaire.sections;

import android.view.View;

/**
 * Dismisses the host's dialog and then empties its input field, so a reopened dialog starts with
 * no leftover text.
 */
public final class ClearDialogClickListener implements View.OnClickListener {
    public final DialogHost.ClearableDialog dialogHolder;

    public ClearDialogClickListener(DialogHost.ClearableDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override public final void onClick(View v) {
        DialogHost.ClearableDialog holder = this.dialogHolder;
        holder.host.dialog.dismiss();
        holder.inputText.setText("");
    }
}
