/*
 * Stateless dialog click handler kept as one shared INSTANCE; any button press simply dismisses
 * the dialog that fired it.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
