/*
 * Dialog button handler that closes its dialog and then asks the add-patient activity to retry.
 */
package app.addpatient.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final AddPatientActivity activity;

    public RetryDialogListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Dismissing first means the dialog is gone before retry() runs.
        dialog.dismiss();
        this.activity.retry();
    }
}
