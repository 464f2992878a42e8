package app.questionnaire.sections;

import android.view.View;

/**
 * Closes the picker dialog and clears its inputs, so reopening it starts from an empty form.
 */
public final class DialogDismissAndResetListener implements View.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;

  public DialogDismissAndResetListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onClick(View view) {
    PrescriptionAdapter.NewPrescriptionHolder clearableDialog = this.dialog;
    clearableDialog.outer.dialog.dismiss();
    clearableDialog.addPrescription();
  }
}
