package app.addpatient.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

/**
 * Shared dialog button that does nothing. It only reads the tag and leaves any dismissal to the
 * dialog.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String tag = AddPatientActivity.TAG;
    }
}
