/*
 * Lets the user search for a doctor, or add one through AddDoctorDialog, and reports the choice to
 * the Callback. Typing restarts DoctorQueryLoader's search with the adapter cleared first, since
 * SearchResultsObserver appends each page; scrolling near the end requests more. A clicked or
 * newly saved doctor is remembered as recent and passed to onDoctorChosen before going back, while
 * onStartActivity forwards clinic details to onDoctorUpdated.
 */
package app.clinic.doctors;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import app.analytics.FirebaseEventTracker;
import app.data.repository.DoctorRepository;
import app.doctor.consent.adapter.DoctorAdapter;
import app.location.ui.LayoutMvpView;
import app.location.ui.SearchDoctorFragment;
import app.paging.PagedAdapter;
import app.dialog.AddDoctorDialog;

public class DoctorSelectionFragment extends SearchDoctorFragment<Doctor, DoctorsPresenter> implements LayoutMvpView<DoctorsPresenter>, DoctorAdapter.DoctorActionListener, AddDoctorDialog.OnDoctorSavedListener, PagedAdapter.OnNearEndListener {
    public DoctorQueryLoader doctorQueryLoader;
    public boolean allowNewDoctor;
    public boolean showClinicDetails;
    public DoctorAdapter doctorAdapter;
    public AddDoctorDialog dialog;
    public boolean showRecent;
    public Callback callback;

    /**
     * Presenter, flags and callback are assigned directly; the callback may be null, which the
     * handlers below check.
     */
    public static DoctorSelectionFragment newInstance(DoctorsPresenter presenter, boolean showRecent,
                                                      boolean allowNewDoctor,
                                                      Callback callback, boolean showClinicDetails) {
        DoctorSelectionFragment fragment = new DoctorSelectionFragment();
        fragment.presenter = presenter;
        fragment.showRecent = showRecent;
        fragment.showClinicDetails = showClinicDetails;
        fragment.callback = callback;
        fragment.allowNewDoctor = allowNewDoctor;
        return fragment;
    }

    @Override
    public void onDoctorSaved(Doctor doctor) {
        // The dialog is closed first; insertOrReplace overwrites any stored row with the same key,
        // so re-saving an existing doctor updates it.
        dialog.dialog.dismiss();
        DoctorRepository.getInstance().doctorDao.insertOrReplace(doctor);
        FirebaseEventTracker.getInstance().onQuickDoctorAdd();
        DoctorRepository.getInstance().rememberRecentDoctor(doctor);
        if (callback != null) {
            callback.onDoctorChosen(doctor);
        }
        // Pressing back leaves the picker once the choice has been handed over.
        requireActivity().onBackPressed();
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // Clearing before the new search matters because SearchResultsObserver appends pages; old
        // rows would otherwise stay above the new ones.
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        // An empty query switches to mode 1 only when a recent adapter exists, otherwise the mode
        // stays as it was; any typed text sets mode 0.
        if (newText.isEmpty()) {
            DoctorAdapter doctorListAdapter = (DoctorAdapter) adapter;
            if (doctorListAdapter.recentAdapter != null) {
                doctorListAdapter.mode = 1;
            }
        } else {
            ((DoctorAdapter) adapter).mode = 0;
        }

        doctorQueryLoader.search(newText);
        return true;
    }

    @Override
    public void onStartActivity(Doctor doctor, long locationId, String locationName, long geographyId, String geographyName) {
        if (callback != null) {
            callback.onDoctorUpdated(doctor, locationId, locationName, geographyId, geographyName);
        }
    }

    @Override
    public void onDoctorClicked(Doctor doctor) {
        // Same order as a saved doctor, without the database write or analytics event.
        DoctorRepository.getInstance().rememberRecentDoctor(doctor);
        if (callback != null) {
            callback.onDoctorChosen(doctor);
        }
        requireActivity().onBackPressed();
    }

    @Override
    public void onDoctorSelected(Doctor doctor, int adapter) {

    }

    @Override
    public void onExpanded() {

    }


    @Override
    public void onNearEnd(int page, int pos) {
        // Negative positions request nothing.
        if (pos < 0) return;
        doctorQueryLoader.loadNextPage(pos);
    }

    /**
     * Returning false leaves the submit to the SearchView's default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The list follows the typed text already; submitting adds nothing.
        return false;
    }

    /**
     * The recent doctors shown above the results when showRecent is set.
     */
    public DoctorAdapter selectedAdapter;
    /**
     * Rows expand to their clinic, device and date choices only when set; otherwise a tap picks
     * the doctor. Nothing sets it, so the picker always picks.
     */
    public boolean allowSelection;

    /**
     * Implemented by the host; onDoctorUpdated carries the chosen location and geography ids and
     * names along with the doctor.
     */
    public interface Callback {
        void onDoctorUpdated(Doctor doctor, long locationId, String locationName, long geographyId, String geographyName);

        void onDoctorChosen(Doctor doctor);
    }
}
