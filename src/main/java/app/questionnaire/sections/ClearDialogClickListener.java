/*
 * Click handler that closes the dialog reached through the held prescription holder's outer
 * object, then empties that holder's quantity input field.
 */
package app.questionnaire.sections;

import android.view.View;

public final class ClearDialogClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.NewPrescriptionHolder dialogHolder;

    public ClearDialogClickListener(PrescriptionAdapter.NewPrescriptionHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override public final void onClick(View v) {
        PrescriptionAdapter.NewPrescriptionHolder holder = this.dialogHolder;
        holder.outer.dialog.dismiss();
        holder.quantityInput.setText("");
    }
}
