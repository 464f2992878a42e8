/*
 * Stateless dialog button handler that only dismisses its dialog; one shared INSTANCE serves every
 * dialog that uses it.
 */
package app.addpatient.listeners;

import android.content.DialogInterface;

public final class CancelDismissListener implements DialogInterface.OnClickListener {
    public static final CancelDismissListener INSTANCE = new CancelDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
