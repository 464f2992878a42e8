package app.runningactivity.adapter;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses and clears the company, passing true as selectCompany's second
 * argument.
 */
public final class ClearProductDialogListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder presenter;

    public ClearProductDialogListener(PrescriptionAdapter.AddPrescriptionViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        presenter.selectCompany(null, true);
    }
}
