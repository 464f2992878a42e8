package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

/**
 * Unlocks the price field and logs a quick product add every time. Only when proceed is true does
 * it set productAdded and run the quick-add callback.
 */
public final class ConfirmEnableListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;
  public final boolean proceed;

  public ConfirmEnableListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog, boolean z) {
    this.dialog = clearableDialog;
    this.proceed = z;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  PrescriptionAdapter.NewPrescriptionHolder dialog = this.dialog;
  boolean enableOnConfirm = this.proceed;
    dialogInterface.dismiss();
    dialog.priceInput.setEnabled(true);
    FirebaseEventTracker.getInstance().onQuickProductAdded();
    if (enableOnConfirm) {
      dialog.productEdited = true;
      dialog.onAddClicked();
    }
  }
}
