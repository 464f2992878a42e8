/*
 * Click handler that only dismisses the dialog owned by the holder's outer adapter and leaves the
 * holder's entered values untouched.
 */
package app.questionnaire.sections;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;

  public DialogDismissListener(PrescriptionAdapter.NewPrescriptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    holder.outer.dialog.dismiss();
  }
}
