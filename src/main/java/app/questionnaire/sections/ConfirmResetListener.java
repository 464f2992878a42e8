/*
 * Handles a dialog button by closing the dialog and logging a quick-company-added event. With
 * proceed true, it flags the company as edited and repeats the holder's add step.
 */
package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

public final class ConfirmResetListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;
  public final boolean proceed;

  public ConfirmResetListener(PrescriptionAdapter.NewPrescriptionHolder holder, boolean proceed) {
    this.holder = holder;
    this.proceed = proceed;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    FirebaseEventTracker.getInstance().onQuickCompanyAdded();
    // Only the company flag is set here; productEdited is left unchanged before onAddClicked.
    if (proceed) {
      holder.companyEdited = true;
      holder.onAddClicked();
    }
  }
}
