/*
 * Handles a dialog button by closing the dialog, clearing the holder's chosen product and opening
 * the price field for typing again.
 */
package app.questionnaire.sections;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;

  public CancelListener(PrescriptionAdapter.NewPrescriptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    holder.clearProduct();
    // The field is re-enabled because picking a product locks it to that product's price.
    holder.priceInput.setEnabled(true);
  }
}
