/*
 * One shared handler for dialog buttons that dismisses the dialog on any press and keeps no state
 * of its own.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class NoticeDialogListener implements DialogInterface.OnClickListener {
    public static final NoticeDialogListener INSTANCE = new NoticeDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
