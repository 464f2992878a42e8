/*
 * Dialog button handler that only closes the dialog, with no other effect.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

public final class DismissWarningListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one static instance is shared by every caller.
     */
    public static final DismissWarningListener INSTANCE = new DismissWarningListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
