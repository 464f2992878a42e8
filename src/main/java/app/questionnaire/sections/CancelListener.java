package app.questionnaire.sections;

import android.content.DialogInterface;

/**
 * Cancelling drops the chosen product and unlocks the price for manual entry.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;

  public CancelListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    PrescriptionAdapter.NewPrescriptionHolder clearableDialog = this.dialog;
    dialogInterface.dismiss();
    clearableDialog.clearProduct();
    clearableDialog.priceInput.setEnabled(true);
  }
}
