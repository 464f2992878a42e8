/*
 * View click handler that only closes the alert dialog owned by the prescription row's parent
 * adapter, changing nothing else.
 */
package app.runningactivity.adapter;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public DismissDialogClickListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View v) {
        holder.parentAdapter.alertDialog.dismiss();
    }
}
