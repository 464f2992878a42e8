package app.runningactivity.adapter;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

/**
 * Despite the name, this confirms a submit; the event is always logged and only a confirming
 * button resubmits.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder presenter;
    public final boolean confirmed;

    public ConfirmDeleteListener(PrescriptionAdapter.AddPrescriptionViewHolder presenter, boolean confirmed) {
        this.presenter = presenter;
        this.confirmed = confirmed;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        FirebaseEventTracker.getInstance().onQuickCompanyAdded();
        if (confirmed) {
            presenter.companyPromptShown = true;
            presenter.submitPrescription();
        }
    }
}
