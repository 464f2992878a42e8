/*
 * Reacts to each result list from the dashboard's loader: it stops the loader animation, then
 * appends a non-empty list to doctorAdapter and hides the error text, or shows the error text
 * otherwise.
 */
package app.clinic.doctors;

import android.view.View;
import androidx.lifecycle.Observer;

import java.util.List;

public final class DoctorListObserver implements Observer {
  public final ClinicDashboardFragment fragment;

  public DoctorListObserver(ClinicDashboardFragment clinicDashboardFragment) {
    this.fragment = clinicDashboardFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    ClinicDashboardFragment clinicDashboardFragment = this.fragment;
    List list = (List) obj;
    if (list != null) {
      String.valueOf(list.size());
    }
    clinicDashboardFragment.hideProgress();
    // A null list is treated the same as an empty result.
    if (list != null && list.size() > 0) {
      // Pages are appended, not replaced, so each page extends the list.
      clinicDashboardFragment.doctorAdapter.appendData(list);
      clinicDashboardFragment.errorText.setVisibility(View.INVISIBLE);
      return;
    }
    // This runs for any empty emission, even after earlier pages already filled the list.
    clinicDashboardFragment.errorText.setVisibility(View.VISIBLE);
  }
}
