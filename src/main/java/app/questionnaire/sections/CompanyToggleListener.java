package app.questionnaire.sections;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The optional section is shown while the toggle is checked. Unchecking hides it and resets its
 * input, so hidden values are not kept.
 */
public final class CompanyToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final PrescriptionAdapter.NewPrescriptionHolder dialog;

  public CompanyToggleListener(PrescriptionAdapter.NewPrescriptionHolder clearableDialog) {
    this.dialog = clearableDialog;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    PrescriptionAdapter.NewPrescriptionHolder clearableDialog = this.dialog;
    if (z) {
      clearableDialog.changeOfDeviceView.setVisibility(View.VISIBLE);
      return;
    }
    clearableDialog.changeOfDeviceView.setVisibility(View.GONE);
    clearableDialog.changeAdapter.clearItems();
  }
}
