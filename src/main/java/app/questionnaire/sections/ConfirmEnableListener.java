package app.questionnaire.sections;

import android.content.DialogInterface;

import app.analytics.FirebaseEventTracker;

/**
 * Unlocks the price field and logs a quick product add every time. Only when proceed is true does
 * it set productAdded and run the quick-add callback.
 */
public final class ConfirmEnableListener implements DialogInterface.OnClickListener {
  public final ProductPicker.ClearableDialog dialog;
  public final boolean proceed;

  public ConfirmEnableListener(ProductPicker.ClearableDialog clearableDialog, boolean z) {
    this.dialog = clearableDialog;
    this.proceed = z;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
  ProductPicker.ClearableDialog dialog = this.dialog;
  boolean enableOnConfirm = this.proceed;
    dialogInterface.dismiss();
    dialog.priceField.setEnabled(true);
    FirebaseEventTracker.getInstance().onQuickProductAdded();
    if (enableOnConfirm) {
      dialog.productAdded = true;
      dialog.onQuickItemAdded();
    }
  }
}
