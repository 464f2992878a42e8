/*
 * Dialog button handler on a prescription row: dismisses, re-enables the price input, logs the
 * quick-product event and, if confirmed, sets brandPromptShown and resubmits.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

public final class ConfirmProductSelectListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;
    public final boolean confirmed;

    public ConfirmProductSelectListener(PrescriptionAdapter.AddPrescriptionViewHolder holder, boolean confirmed) {
        this.holder = holder;
        this.confirmed = confirmed;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Price entry reopens whichever button is pressed; the company variant leaves the price
        // input alone.
        holder.priceInput.setEnabled(true);
        FirebaseEventTracker.getInstance().onQuickProductAdded();
        if (confirmed) {
            // Set before the resubmit, so that call already sees it as true.
            holder.brandPromptShown = true;
            holder.submitPrescription();
        }
    }
}
