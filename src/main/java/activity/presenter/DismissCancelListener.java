/*
 * Stateless button handler that closes the dialog it belongs to. Its single static instance can be
 * reused by any dialog.
 */
package activity.presenter;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public static final DismissCancelListener instance = new DismissCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
