package app.selectactivity;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivity;

/**
 * Closes the dialog and leaves the screen as it is.
 */
public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyListener INSTANCE = new DismissOnlyListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String tag = ActivityCreationActivity.TAG;

        dialog.dismiss();
    }
}
