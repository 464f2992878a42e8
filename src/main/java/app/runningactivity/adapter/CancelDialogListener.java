package app.runningactivity.adapter;

import android.content.DialogInterface;

/**
 * Cancel drops the chosen product and unlocks the price input that selection had disabled.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder presenter;

    public CancelDialogListener(PrescriptionAdapter.AddPrescriptionViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        presenter.resetBrand();
        presenter.priceInput.setEnabled(true);
    }
}
