/*
 * Stateless dialog button listener, used through its single shared instance, that closes the
 * dialog the button belongs to, whichever button was pressed.
 */
package app.metrics;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        int code = SyncConstants.defaultCode;
        dialogInterface.dismiss();
    }
}
