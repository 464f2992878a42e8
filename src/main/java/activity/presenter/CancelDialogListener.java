/*
 * Stateless dialog button handler that only dismisses the dialog it was clicked in. Its single
 * static instance is shared.
 */
package activity.presenter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
