/*
 * Save-button handler that validates the dialog's form, stores the new chemist and hands it to the
 * host search screen.
 */
package app.chemist.dialog;

import android.view.View;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.ui.search.SearchActivity;

import app.analytics.FirebaseEventTracker;
import app.data.repository.ChemistRepository;

public final class SaveChemistListener implements View.OnClickListener {
    public final AddChemistDialog chemistDialog;

    public SaveChemistListener(AddChemistDialog chemistDialog) {
        this.chemistDialog = chemistDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            chemistDialog.showError(null);
            // A validation failure jumps to the catch, leaving the dialog open with the message
            // shown.
            chemistDialog.validateInput();

            Chemist chemist = chemistDialog.buildChemist();
            // The dialog is dismissed before the analytics event and the database insert.
            chemistDialog.dialog.dismiss();
            FirebaseEventTracker.getInstance().onQuickChemistAdd();
            ChemistRepository.getInstance()
                    .chemistDao
                    .insert(chemist);
            ((SearchActivity)chemistDialog.listener).selectChemist(chemist);
        } catch (IllegalArgumentException exception) {
            chemistDialog.showError(exception.getMessage());
        }
    }
}
