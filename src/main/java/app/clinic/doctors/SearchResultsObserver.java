/*
 * Updates the doctor picker when its loader emits a page: the empty-results text shows only when
 * nothing came back and the search box holds text, and any non-null list is appended to the
 * adapter.
 */
package app.clinic.doctors;

import android.view.View;
import androidx.lifecycle.Observer;

import app.location.ui.SearchDoctorFragment;

import java.util.List;

public final class SearchResultsObserver implements Observer {
  public final DoctorSelectionFragment fragment;

  public SearchResultsObserver(DoctorSelectionFragment doctorSelectionFragment) {
    this.fragment = doctorSelectionFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    SearchDoctorFragment searchDoctorFragment = this.fragment;
    List list = (List) obj;
    if (list != null) {
      String.valueOf(list.size());
    }
    if (list == null || list.isEmpty()) {
      // A blank query with no results shows nothing rather than an empty-state message.
      if (searchDoctorFragment.searchView.getQuery().length() != 0) {
        searchDoctorFragment.emptyText.setVisibility(View.VISIBLE);
      } else {
        searchDoctorFragment.emptyText.setVisibility(View.GONE);
      }
    } else {
      searchDoctorFragment.emptyText.setVisibility(View.GONE);
    }
    if (list != null) {
      // Appended, not replaced; onQueryTextChange clears the adapter before each new search.
      searchDoctorFragment.adapter.appendData(list);
    }
  }
}
