/*
 * Dismisses the dialog, then resets the brand on the prescription row and turns its price input
 * back on.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public CancelDialogListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        holder.resetBrand();
        // A product pick disables the price input, so this reopens it for typing.
        holder.priceInput.setEnabled(true);
    }
}
