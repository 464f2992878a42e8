/*
 * View click handler that closes the parent adapter's shared alert dialog and empties the row's
 * quantity input.
 */
package app.runningactivity.adapter;

import android.view.View;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public ClearSearchClickListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        // The dialog belongs to the adapter, not the row, so every row's listener closes the same
        // one.
        holder.parentAdapter.alertDialog.dismiss();
        holder.quantityInput.setText("");
    }
}
