/*
 * Dialog button handler that empties the count input of a device-change row; it does not call
 * dismiss itself.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

public final class ClearAgeTextListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder holder;

    public ClearAgeTextListener(ChangeOfDeviceAdapter.AddRowViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        holder.countInput.setText("");
    }
}
