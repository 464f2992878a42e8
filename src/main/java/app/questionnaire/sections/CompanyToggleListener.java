package app.questionnaire.sections;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The optional section is shown while the toggle is checked. Unchecking hides it and resets its
 * input, so hidden values are not kept.
 */
public final class CompanyToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final ProductPicker.ClearableDialog dialog;

  public CompanyToggleListener(ProductPicker.ClearableDialog clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    ProductPicker.ClearableDialog clearableDialog = this.dialog;
    if (z) {
      clearableDialog.optionalLayout.setVisibility(View.VISIBLE);
      return;
    }
    clearableDialog.optionalLayout.setVisibility(View.GONE);
    clearableDialog.optionalInput.reset();
  }
}
