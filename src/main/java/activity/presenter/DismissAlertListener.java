/*
 * Stateless dialog button handler that only dismisses its own dialog, through one shared static
 * instance.
 */
package activity.presenter;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    public static final DismissAlertListener instance = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
