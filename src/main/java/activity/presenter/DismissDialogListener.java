/*
 * Shared stateless handler that dismisses its dialog. VisitConfirmListener passes it to the
 * answer-summary alert.
 */
package activity.presenter;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
