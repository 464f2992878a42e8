/*
 * Shows the change-of-device view while its switch is checked; unchecking hides the view and
 * empties the change adapter.
 */
package app.questionnaire.sections;

import android.view.View;
import android.widget.CompoundButton;

public final class CompanyToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final PrescriptionAdapter.NewPrescriptionHolder holder;

  public CompanyToggleListener(PrescriptionAdapter.NewPrescriptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      holder.changeOfDeviceView.setVisibility(View.VISIBLE);
      return;
    }
    holder.changeOfDeviceView.setVisibility(View.GONE);
    // On uncheck, device changes entered earlier are thrown away, not just hidden.
    holder.changeAdapter.clearItems();
  }
}
