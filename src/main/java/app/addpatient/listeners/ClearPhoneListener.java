/*
 * Dialog button handler that empties the activity's doctor field and then calls onDoctorCleared,
 * so that callback already sees the blank text.
 */
package app.addpatient.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

public final class ClearPhoneListener implements DialogInterface.OnClickListener {
    public final AddPatientActivity activity;

    public ClearPhoneListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.activity.doctorInput.setText("");
        this.activity.onDoctorCleared();
    }
}
