package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

/**
 * Logs a quick product add every time. Only when proceed is true does it set productAdded and run
 * the quick-add callback.
 */
public final class DosageConfirmListener implements DialogInterface.OnClickListener {
  public final PrescriptionAdapter2.PrescriptionInputViewHolder dialog;
  public final boolean proceed;

  public DosageConfirmListener(PrescriptionAdapter2.PrescriptionInputViewHolder dialog, boolean z) {
    this.dialog = dialog;
    this.proceed = z;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    PrescriptionAdapter2.PrescriptionInputViewHolder dosageDialog = this.dialog;
    boolean z = this.proceed;
    dialogInterface.dismiss();
    FirebaseEventTracker.getInstance().onQuickProductAdded();
    if (z) {
      dosageDialog.productEdited = true;
      dosageDialog.addPrescription();
    }
  }
}
