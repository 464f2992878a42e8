package unnamed;

import android.view.View;

import app.buddy.dialog.CreatePatientDialog;

/**
 * Clicks in the quick patient dialog: 0 opens the birth date picker, 1 closes the dialog. 2 is the
 * create button; creating the patient has no counterpart in the sources yet, so it does nothing.
 */
public final class CreatePatientClickListener implements View.OnClickListener {
    /**
     * The action is fixed at construction, so one listener instance serves one button.
     */
    public final int action;
    public final CreatePatientDialog dialog;

    public CreatePatientClickListener(int action, CreatePatientDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.showDatePicker();
                break;
            case 1:
                // This closes the inner dialog held by CreatePatientDialog.
                dialog.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
