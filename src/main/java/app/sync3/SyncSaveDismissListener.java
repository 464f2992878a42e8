/*
 * One shared instance serves every dialog, since the listener keeps no state and ignores which
 * button was pressed.
 */
package app.sync3;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class SyncSaveDismissListener implements DialogInterface.OnClickListener
{
    public static final SyncSaveDismissListener INSTANCE = new SyncSaveDismissListener();

    @Override public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
