/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    /**
     * One shared, stateless instance serves every dialog.
     */
    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
