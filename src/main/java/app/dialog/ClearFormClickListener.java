/*
 * Acts as AddDoctorDialog's close button: it blanks every text field and the error line, then
 * dismisses the dialog. The spinner and selectedSpeciality keep their values.
 */
package app.dialog;

import android.view.View;

public final class ClearFormClickListener implements View.OnClickListener {
    public final AddDoctorDialog dialog;

    @Override
    public final void onClick(View v) {
        AddDoctorDialog addDoctorDialog = dialog;
        addDoctorDialog.nameEdit.setText("");
        addDoctorDialog.mobileEdit.setText("");
        addDoctorDialog.emailEdit.setText("");
        // If a location was picked, blanking the pincode fires pincodeWatcher, which clears
        // selectedLocation.
        addDoctorDialog.pincodeEdit.setText("");
        addDoctorDialog.locationEdit.setText("");
        addDoctorDialog.addressEdit.setText("");
        addDoctorDialog.showError((String) null);
        addDoctorDialog.dialog.dismiss();
    }

    public ClearFormClickListener(AddDoctorDialog addDoctorDialog) {
        this.dialog = addDoctorDialog;
    }
}
