package app.questionnaire.sections;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and clears the chosen product, so nothing stays half-selected.
 */
public final class DosageDismissListener implements DialogInterface.OnClickListener {
    public final PrescriptionAdapter2.PrescriptionInputViewHolder dialog;

    public DosageDismissListener(PrescriptionAdapter2.PrescriptionInputViewHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrescriptionAdapter2.PrescriptionInputViewHolder dosageDialog = this.dialog;
        dialogInterface.dismiss();
        dosageDialog.clearProductInput();
    }
}
