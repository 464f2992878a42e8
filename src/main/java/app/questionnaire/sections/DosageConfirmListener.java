/*
 * Handles a dialog button for a previous-prescription input row. It closes the dialog and logs a
 * quick-product-added event; with proceed true, it also marks the product as edited and adds the
 * prescription.
 */
package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

public final class DosageConfirmListener implements DialogInterface.OnClickListener {
  public final PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder;
  public final boolean proceed;

  public DosageConfirmListener(PreviousPrescriptionAdapter.PrescriptionInputViewHolder holder, boolean proceed) {
    this.holder = holder;
    this.proceed = proceed;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    FirebaseEventTracker.getInstance().onQuickProductAdded();
    // The event is logged whichever way proceed is set.
    if (proceed) {
      holder.productEdited = true;
      holder.addPrescription();
    }
  }
}
