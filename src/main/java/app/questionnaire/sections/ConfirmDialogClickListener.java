/*
 * Dialog button handler that dismisses the dialog whose button was pressed, then calls
 * setCompany(null, true) on the held prescription holder.
 */
package app.questionnaire.sections;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.NewPrescriptionHolder dialogHolder;

    public ConfirmDialogClickListener(PrescriptionAdapter.NewPrescriptionHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    /**
     * which is not read, so every button wired to this listener runs the same steps.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        PrescriptionAdapter.NewPrescriptionHolder holder = this.dialogHolder;
        dialog.dismiss();
        holder.setCompany(null, true);
    }
}
