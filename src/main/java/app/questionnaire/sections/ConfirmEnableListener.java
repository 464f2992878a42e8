/*
 * Handles a dialog button by closing the dialog, re-enabling the price field and logging a
 * quick-product-added event. When built with proceed true, it also marks the product as edited and
 * runs the holder's add step again.
 */
package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

public final class ConfirmEnableListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;
  public final boolean proceed;

  public ConfirmEnableListener(PrescriptionAdapter.NewPrescriptionHolder holder, boolean proceed) {
    this.holder = holder;
    this.proceed = proceed;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    holder.priceInput.setEnabled(true);
    FirebaseEventTracker.getInstance().onQuickProductAdded();
    // With proceed false, the event is still logged but nothing is added.
    if (proceed) {
      holder.productEdited = true;
      holder.onAddClicked();
    }
  }
}
