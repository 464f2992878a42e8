/*
 * View click handler that closes the adapter's shared alert dialog and then calls addPrescription
 * on the row.
 */
package app.runningactivity.adapter;

import android.view.View;

public final class DismissAndResetClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public DismissAndResetClickListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        // Dismissal comes first, so the dialog is closed before addPrescription runs.
        holder.parentAdapter.alertDialog.dismiss();
        holder.addPrescription();
    }
}
