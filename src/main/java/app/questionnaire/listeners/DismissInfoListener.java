/*
 * Dialog button handler that does nothing but close its dialog.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

public final class DismissInfoListener implements DialogInterface.OnClickListener {
    /**
     * A single static instance is reused, since it holds no state.
     */
    public static final DismissInfoListener INSTANCE = new DismissInfoListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
