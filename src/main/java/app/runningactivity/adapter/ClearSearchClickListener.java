package app.runningactivity.adapter;

import android.view.View;

/**
 * Closes the dialog and empties the search text so the next opening starts unfiltered.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder presenter;

    public ClearSearchClickListener(PrescriptionAdapter.AddPrescriptionViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(View v) {
        presenter.parentAdapter.alertDialog.dismiss();
        presenter.quantityInput.setText("");
    }
}
