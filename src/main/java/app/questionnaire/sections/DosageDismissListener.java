package app.questionnaire.sections;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and clears the chosen product, so nothing stays half-selected.
 */
public final class DosageDismissListener implements DialogInterface.OnClickListener {
    public final DosagePicker.DosageDialog dialog;

    public DosageDismissListener(DosagePicker.DosageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DosagePicker.DosageDialog dosageDialog = this.dialog;
        dialogInterface.dismiss();
        dosageDialog.clearProduct();
    }
}
