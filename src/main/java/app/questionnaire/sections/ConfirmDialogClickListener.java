package app.questionnaire.sections;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog and then clears the held value with a null
 * update.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final DialogHost.ClearableDialog dialogHolder;

    public ConfirmDialogClickListener(DialogHost.ClearableDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        DialogHost.ClearableDialog holder = this.dialogHolder;
        dialog.dismiss();
        // The null value with true is passed after dismissal, so the update runs once the dialog
        // is already closed.
        holder.updateValue(null, true);
    }
}
