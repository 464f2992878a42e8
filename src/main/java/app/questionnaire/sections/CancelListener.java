package app.questionnaire.sections;

import android.content.DialogInterface;

/**
 * Cancelling drops the chosen product and unlocks the price for manual entry.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
  public final ProductPicker.ClearableDialog dialog;

  public CancelListener(ProductPicker.ClearableDialog clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ProductPicker.ClearableDialog clearableDialog = this.dialog;
    dialogInterface.dismiss();
    clearableDialog.clearProduct();
    clearableDialog.priceField.setEnabled(true);
  }
}
