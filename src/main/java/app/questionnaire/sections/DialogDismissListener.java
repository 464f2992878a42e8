package app.questionnaire.sections;

import android.view.View;

/**
 * Closes the picker dialog and leaves the form contents as they are.
 */
public final class DialogDismissListener implements View.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;

  public DialogDismissListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.outer.dialog.dismiss();
  }
}
