package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

/**
 * Logs a quick company add every time it is clicked. Only when proceed is true does it mark
 * companyAdded and run the quick-add callback.
 */
public final class ConfirmResetListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;
  public final boolean proceed;

  public ConfirmResetListener(PrescriptionAdapter.NewPrescriptionHolder dialog, boolean z) {
    this.dialog = dialog;
    this.proceed = z;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    PrescriptionAdapter.NewPrescriptionHolder dialog = this.dialog;
    boolean resetOnConfirm = this.proceed;
    // The confirmation dialog is dismissed before the callback runs.
    dialogInterface.dismiss();
    FirebaseEventTracker.getInstance().onQuickCompanyAdded();
    if (resetOnConfirm) {
      dialog.companyEdited = true;
      dialog.onAddClicked();
    }
  }
}
