/*
 * Discard button handler for the add-product dialog. It dismisses the dialog, then clears the add
 * row's chosen product and device text so the user can choose again.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

import java.util.Objects;

public final class ClearClickListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangeOfDeviceAdapter.AddRowViewHolder addRowViewHolder = this.owner;
        Objects.requireNonNull(addRowViewHolder);
        dialogInterface.dismiss();
        addRowViewHolder.clearSelectedProduct();
    }

    public ClearClickListener(ChangeOfDeviceAdapter.AddRowViewHolder addRowViewHolder) {
        this.owner = addRowViewHolder;
    }
}
