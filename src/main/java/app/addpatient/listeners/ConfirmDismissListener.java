package app.addpatient.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

/**
 * Shared confirmation button that only closes the dialog.
 */
public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public static final ConfirmDismissListener INSTANCE = new ConfirmDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String tag = AddPatientActivity.TAG;
        dialog.dismiss();
    }
}
