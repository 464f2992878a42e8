/*
 * Handles a dialog button by closing the dialog and clearing the product input of a
 * previous-prescription row.
 */
package app.questionnaire.sections;

import android.content.DialogInterface;

public final class DosageDismissListener implements DialogInterface.OnClickListener {
    public final PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder;

    public DosageDismissListener(PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Clearing discards whatever product text was typed, so the row starts over without a
        // product.
        holder.clearProductInput();
    }
}
