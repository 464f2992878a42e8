package app.addpatient.listeners;

import android.content.DialogInterface;

/**
 * Shared dialog button that does nothing. It leaves any dismissal to the
 * dialog.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
    }
}
