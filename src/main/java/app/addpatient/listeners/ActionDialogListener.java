/*
 * Dialog button handler that hands any click to the add-patient activity's confirmAction,
 * whichever button index i it was bound to.
 */
package app.addpatient.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final AddPatientActivity activity;

    public ActionDialogListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.activity.confirmAction();
    }
}
