/*
 * Dialog button handler that dismisses the dialog and clears the company on a prescription row by
 * calling selectCompany with null.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

public final class ClearProductDialogListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public ClearProductDialogListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Passes true, the same flag used when the company comes from a chosen product.
        holder.selectCompany(null, true);
    }
}
