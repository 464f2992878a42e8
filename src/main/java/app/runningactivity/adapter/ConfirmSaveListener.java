/*
 * Dialog button handler on a device-change row that logs the quick-product event and, when
 * confirmed, sets ignoreDeviceChange and calls submitAdd again.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder holder;
    /**
     * Fixed per instance; the event is logged for both values, but only true continues to the
     * submit.
     */
    public final boolean confirmed;

    public ConfirmSaveListener(ChangeOfDeviceAdapter.AddRowViewHolder holder, boolean confirmed) {
        this.holder = holder;
        this.confirmed = confirmed;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        FirebaseEventTracker.getInstance().onQuickProductAdded();
        if (confirmed) {
            // The flag is set first so the following submitAdd already sees it.
            holder.ignoreDeviceChange = true;
            holder.submitAdd();
        }
    }
}
