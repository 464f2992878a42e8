/*
 * Close-button handler that empties every input and the error text of an AddChemistDialog, then
 * dismisses it.
 */
package app.chemist.dialog;

import android.view.View;

public final class ClearFormListener implements View.OnClickListener {
    public final AddChemistDialog chemistDialog;

    public ClearFormListener(AddChemistDialog chemistDialog) {
        this.chemistDialog = chemistDialog;
    }

    @Override
    public void onClick(View view) {
        chemistDialog.nameInput.setText("");
        chemistDialog.contactInput.setText("");
        chemistDialog.pincodeInput.setText("");
        chemistDialog.locationInput.setText("");
        chemistDialog.addressInput.setText("");

        chemistDialog.showError(null);

        // The dialog object is kept, so a later show() starts from the cleared fields.
        chemistDialog.dialog.dismiss();
    }
}
