package app.runningactivity.adapter;

import android.view.View;

/**
 * Closes the dialog and resets the whole form, discarding anything already entered.
 */
public final class DismissAndResetClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder presenter;

    public DismissAndResetClickListener(PrescriptionAdapter.AddPrescriptionViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(View v) {
        presenter.parentAdapter.alertDialog.dismiss();
        presenter.addPrescription();
    }
}
