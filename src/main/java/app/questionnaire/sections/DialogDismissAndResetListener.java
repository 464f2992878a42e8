/*
 * On a click, closes the dialog owned by the holder's outer adapter and then calls the holder's
 * addPrescription.
 */
package app.questionnaire.sections;

import android.view.View;

public final class DialogDismissAndResetListener implements View.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;

  public DialogDismissAndResetListener(PrescriptionAdapter.NewPrescriptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    holder.outer.dialog.dismiss();
    // Dismissal comes first, so addPrescription runs with the dialog already closed.
    holder.addPrescription();
  }
}
