/*
 * Dialog button handler that just dismisses the dialog it was clicked in.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

public final class DismissNoticeListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so this one shared instance is enough for all uses.
     */
    public static final DismissNoticeListener INSTANCE = new DismissNoticeListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
