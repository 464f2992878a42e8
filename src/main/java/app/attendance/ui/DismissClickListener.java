/*
 * A shared, stateless click listener that dismisses whichever dialog was clicked, whatever the
 * button.
 */
package app.attendance.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
