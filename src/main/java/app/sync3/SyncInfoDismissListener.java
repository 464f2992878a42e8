/*
 * Shared, stateless click listener that dismisses whichever dialog fires it; the button pressed
 * does not change what it does.
 */
package app.sync3;

import android.content.DialogInterface;

public final class SyncInfoDismissListener implements DialogInterface.OnClickListener
{
    public static final SyncInfoDismissListener INSTANCE = new SyncInfoDismissListener();

    @Override public final void onClick(DialogInterface dialog, int which)
    {
        int mode = SyncConfig.DEFAULT_MODE;
        dialog.dismiss();
    }
}
