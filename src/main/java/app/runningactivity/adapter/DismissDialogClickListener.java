package app.runningactivity.adapter;

import android.view.View;

/**
 * Dismisses the parent adapter's dialog only; the form values are left as they are.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder presenter;

    public DismissDialogClickListener(PrescriptionAdapter.AddPrescriptionViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(View v) {
        presenter.parentAdapter.alertDialog.dismiss();
    }
}
