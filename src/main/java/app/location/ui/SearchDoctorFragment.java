/*
 * Builds the doctor search screen from a fixed layout: a search view, a recycler list, a back
 * button and a toolbar action button, with a query loader whose results feed the list. setupViews
 * does all the wiring and reads and writes fields of DoctorSelectionFragment on this same
 * instance: showRecent, allowSelection, allowNewDoctor, selectedAdapter, dialog and
 * doctorQueryLoader. showEmptyState uses the loader that setupViews creates, so it only works
 * after setupViews has run. The action button's label and handler depend on the repository's
 * running activity.
 */
package app.location.ui;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;
import app.data.repository.ActivityRepository;
import app.clinic.doctors.DoctorSelectionFragment;
import app.clinic.doctors.DoctorsPresenter;
import app.clinic.doctors.DoctorQueryLoader;
import app.clinic.doctors.SearchResultsObserver;
import app.clinic.doctors.FirstClickListener;
import app.clinic.doctors.SecondClickListener;
import app.clinic.doctors.ThirdClickListener;
import app.clinic.doctors.FourthClickListener;
import app.doctor.consent.adapter.DoctorAdapter;
import app.dialog.AddDoctorDialog;
import app.metrics.BlockedTextInputFilter;
import app.paging.PagedAdapter;

import java.util.List;
import java.util.Locale;

public abstract class SearchDoctorFragment<E, P extends MvpBasePresenter> extends BaseFragment<P> implements LayoutMvpView<P>, SearchView.OnQueryTextListener,
        View.OnClickListener {
    public SearchView searchView;
    public TextView emptyText;
    public EditText searchText;
    public PagedAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_doctor;
    }

    @Override
    public void showEmptyState() {
        // Sets the empty text, then searches with an empty query. That resets the loader's offset
        // to 0, so the first page is reloaded and posted even when it is empty.
        emptyText.setText(String.format(Locale.getDefault(), getString(R.string.empty_search_text_plus_entity), "Doctor"));
        ((DoctorSelectionFragment) this).doctorQueryLoader.search("");
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setupViews(View parentView) {
        ImageButton backBtn = parentView.findViewById(R.id.ib_back);
        searchView = parentView.findViewById(R.id.sv_doctor);
        emptyText = parentView.findViewById(R.id.txt_empty_text);
        Button actionButton = parentView.findViewById(R.id.btn_toolbar_action);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.sv_hint_doctor));

        // The support SearchView keeps its text field under this id; the null check skips styling
        // when it is not found.
        searchText = searchView.findViewById(R.id.search_src_text);
        if (null != searchText) {
            InputFilter blockedTextFilter = new BlockedTextInputFilter();
            // setFilters replaces any filters already on the field, so BlockedTextInputFilter
            // becomes its only input filter.
            searchText.setFilters(new InputFilter[]{blockedTextFilter});
            searchText.setTextColor(getResources().getColor(R.color.colorWhiteText));
            searchText.setHintTextColor(getResources().getColor(R.color.colorWhiteText));
        }

        RecyclerView recyclerView = parentView.findViewById(R.id.rv_search_doctors);
        LinearLayoutManager contactsLinearLayout = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(contactsLinearLayout);
        // Lets the RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);

        // Only works when the instance is a DoctorSelectionFragment; any other subclass throws
        // ClassCastException here.
        DoctorSelectionFragment fragment = (DoctorSelectionFragment) this;
        DoctorAdapter doctorAdapter;
        // With showRecent, list adapter 1 is linked to a second adapter of type 0 holding the
        // already selected doctors.
        if (fragment.showRecent) {
            // A second adapter holds the already selected doctors
            fragment.selectedAdapter = new DoctorAdapter(fragment.getContext(), 0, fragment, false);
            // Both branches give the list adapter the mode value 1; only this branch also links it
            // to selectedAdapter.
            doctorAdapter = new DoctorAdapter(fragment.getContext(), 1, fragment.selectedAdapter, fragment, fragment.allowSelection);
        } else {
            doctorAdapter = new DoctorAdapter(fragment.getContext(), 1, fragment, fragment.allowSelection);
        }
        // The same adapter is stored as the PagedAdapter field, which gets the load-more listener
        // at the end of this method.
        adapter = doctorAdapter;
        recyclerView.setAdapter(doctorAdapter);
        backBtn.setOnClickListener(this);

        ButtonConfig buttonConfig;
        // Button choice: adding not allowed hides it; no running activity uses
        // FourthClickListener; an activity without an out-of-clinic part uses FirstClickListener;
        // an out-of-clinic type equal to the checked literal uses ThirdClickListener with the
        // referring-doctor label; any other type uses SecondClickListener.
        if (fragment.allowNewDoctor) {
            Activity activity = ActivityRepository.getInstance().getRunningActivity();
            if (activity != null) {
                if (activity.getOutOfClinicActivity() != null) {
                    if (activity.getOutOfClinicActivity().getType().equals("Canopy")) {
                        buttonConfig = fragment.createButtonConfig(R.string.btn_add_referring_doctor,
                                new ThirdClickListener(fragment));
                    } else {
                        buttonConfig = fragment.createButtonConfig(R.string.btn_add_doctor, new SecondClickListener(fragment));
                    }
                } else {
                    buttonConfig = fragment.createButtonConfig(R.string.btn_add_doctor, new FirstClickListener(fragment));
                }
            } else {
                buttonConfig = fragment.createButtonConfig(R.string.btn_add_doctor, new FourthClickListener(fragment));
            }
        } else {
            buttonConfig = new ButtonConfig(false);
        }
        // An invisible config has no text or listener set, so those are read only when it is
        // visible.
        if (!buttonConfig.visible) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(buttonConfig.textRes);
            actionButton.setOnClickListener(buttonConfig.listener);
        }

        // The add dialog exists only when adding is allowed, so dialog stays null
        // otherwise.
        if (fragment.allowNewDoctor) {
            Context context = fragment.getContext();
            // The presenter is assumed to be a DoctorsPresenter; its locations feed the add
            // dialog.
            List list = ((DoctorsPresenter) fragment.getPresenter()).getLocations();
            fragment.dialog = new AddDoctorDialog(context, fragment, list);
        }
        // This relies on selectedAdapter having been created in the showRecent branch above.
        if (fragment.showRecent) {
            fragment.selectedAdapter.setData(((DoctorsPresenter) fragment.getPresenter()).getDoctors());
        }
        // The loader is scoped to this fragment, so it outlives configuration changes and the same
        // instance comes back on later setup calls.
        fragment.doctorQueryLoader = ViewModelProviders.of(fragment).get(DoctorQueryLoader.class);
        // With the fragment as lifecycle owner, results reach the observer only while it is
        // active, and the observer is removed when it is destroyed.
        fragment.doctorQueryLoader.results.observe(fragment, new SearchResultsObserver(fragment));
        // Makes this fragment receive the adapter's load-more callbacks, which drive further page
        // loads.
        fragment.adapter.loadMoreListener = fragment;
    }

    public ButtonConfig createButtonConfig(@StringRes int stringResId, View.OnClickListener onClickListener) {
        return new ButtonConfig(stringResId, onClickListener, true);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning false leaves typing to the SearchView's default handling; no search starts on
        // each keystroke.
        return false;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the back button is handled; clicks on any other view are ignored.
        if (viewId == R.id.ib_back) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Carries the toolbar action button's label resource, click handler and visibility from the
     * decision in setupViews.
     */
    public static class ButtonConfig {
        @StringRes
        public int textRes;
        public View.OnClickListener listener;
        public boolean visible;

        public ButtonConfig(int textRes, View.OnClickListener listener, boolean visible) {
            this.textRes = textRes;
            this.listener = listener;
            this.visible = visible;
        }

        /**
         * Leaves textRes at 0 and listener at null, which is safe only because visible is checked
         * first.
         */
        public ButtonConfig(boolean visible) {
            this.visible = visible;
        }
    }
}
