/*
 * Dialog button handler that dismisses the dialog and then adds the add row's current input to the
 * list. submitAdd uses it for the "Yes" choice of its large-quantity warning.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

import java.util.Objects;

public final class ConfirmAddListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangeOfDeviceAdapter.AddRowViewHolder addRowViewHolder = this.owner;
        Objects.requireNonNull(addRowViewHolder);
        dialogInterface.dismiss();
        addRowViewHolder.addDeviceToList();
    }

    public ConfirmAddListener(ChangeOfDeviceAdapter.AddRowViewHolder addRowViewHolder) {
        this.owner = addRowViewHolder;
    }
}
