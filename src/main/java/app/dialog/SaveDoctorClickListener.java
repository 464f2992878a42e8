/*
 * Handles AddDoctorDialog's save button. It clears the old error, validates the name, builds the
 * Doctor, closes the dialog, and only then passes the Doctor on.
 */
package app.dialog;

import android.view.View;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import java.util.Objects;

public final class SaveDoctorClickListener implements View.OnClickListener {
    public final AddDoctorDialog dialog;

    @Override
    public final void onClick(View view) {
        AddDoctorDialog dialog = this.dialog;
        Objects.requireNonNull(dialog);
        // A failed name check throws before the dismiss, so the dialog stays open and shows the
        // message. Other exception types are not caught here.
        try {
            dialog.showError((String) null);
            dialog.validateName();
            Doctor doctor = dialog.buildDoctor();
            dialog.dialog.dismiss();
            dialog.listener.onDoctorSaved(doctor);
        } catch (IllegalArgumentException e) {
            dialog.showError(e.getMessage());
        }
    }

    public SaveDoctorClickListener(AddDoctorDialog addDoctorDialog) {
        this.dialog = addDoctorDialog;
    }
}
