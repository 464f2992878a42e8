/*
 * Dialog button handler on a prescription row that records the quick-company analytics event and,
 * for a confirmed instance, marks the company prompt as shown before submitting again.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

/**
 * Confirms a submit; the event is always logged and only a confirming button resubmits.
 */
public final class ConfirmCompanySelectListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;
    /**
     * Fixed per instance, so each dialog button gets its own listener with its own value.
     */
    public final boolean confirmed;

    public ConfirmCompanySelectListener(PrescriptionAdapter.AddPrescriptionViewHolder holder, boolean confirmed) {
        this.holder = holder;
        this.confirmed = confirmed;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        FirebaseEventTracker.getInstance().onQuickCompanyAdded();
        if (confirmed) {
            // Set before submitPrescription is called, so the flag is already true during that
            // call.
            holder.companyPromptShown = true;
            holder.submitPrescription();
        }
    }
}
