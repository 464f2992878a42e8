/*
 * Shared stateless dialog button handler: whichever button is pressed, it only dismisses the
 * dialog, so one INSTANCE serves every dialog.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
