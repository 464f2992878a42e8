/*
 * Opens the fragment's AddDoctorDialog on click; the fragment's dialog field must be set before
 * any click arrives.
 */
package app.clinic.doctors;

import android.view.View;

public final class FirstClickListener implements View.OnClickListener {
  public final DoctorSelectionFragment fragment;

  public FirstClickListener(DoctorSelectionFragment doctorSelectionFragment) {
    this.fragment = doctorSelectionFragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.dialog.show();
  }
}
