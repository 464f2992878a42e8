/*
 * Dialog button handler that wipes the add-patient form's age and birth-date texts and resets
 * birthDate to 0.
 */
package app.addpatient.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

public final class ClearDobListener implements DialogInterface.OnClickListener {
    public final AddPatientActivity activity;

    public ClearDobListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.activity.ageInput.setText("");
        this.activity.dobInput.setText("");
        // With birthDate at 0, the save check reports "Please select date of birth" until a date
        // is chosen again.
        this.activity.birthDate = 0L;
    }
}
