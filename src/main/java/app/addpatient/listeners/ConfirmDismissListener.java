/*
 * Stateless dialog button handler that only dismisses the dialog it is attached to, shared through
 * one INSTANCE.
 */
package app.addpatient.listeners;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public static final ConfirmDismissListener INSTANCE = new ConfirmDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
