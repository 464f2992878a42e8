/*
 * Device-change row counterpart of the company confirmation: logs the quick-company event, and
 * only a confirmed instance sets ignoreCompanyChange and submits again.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

public final class ConfirmSubmitListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder holder;
    public final boolean confirmed;

    public ConfirmSubmitListener(ChangeOfDeviceAdapter.AddRowViewHolder holder, boolean confirmed) {
        this.holder = holder;
        this.confirmed = confirmed;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        FirebaseEventTracker.getInstance().onQuickCompanyAdded();
        if (confirmed) {
            // Order matters: the flag must be true before submitAdd runs, or that call would not
            // see it.
            holder.ignoreCompanyChange = true;
            holder.submitAdd();
        }
    }
}
