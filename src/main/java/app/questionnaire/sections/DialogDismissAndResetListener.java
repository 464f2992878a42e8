package app.questionnaire.sections;

import android.view.View;

/**
 * Closes the picker dialog and clears its inputs, so reopening it starts from an empty form.
 */
public final class DialogDismissAndResetListener implements View.OnClickListener {
  public final ProductPicker.ClearableDialog dialog;

  public DialogDismissAndResetListener(ProductPicker.ClearableDialog clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onClick(View view) {
    ProductPicker.ClearableDialog clearableDialog = this.dialog;
    clearableDialog.outer.alertDialog.dismiss();
    clearableDialog.resetForm();
  }
}
