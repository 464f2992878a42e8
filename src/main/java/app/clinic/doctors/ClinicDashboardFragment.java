/*
 * Lists doctors page by page from DoctorQueryLoader and, when one is started, records a clinic
 * activity for that doctor through the presenter and finishes the host activity with RESULT_OK.
 * setupViews must run first: it creates both adapters, makes this fragment the near-end listener
 * and subscribes DoctorListObserver, which appends each loaded page to doctorAdapter and stops the
 * loader animation. showEmptyState copies the presenter's doctors into searchAdapter and starts an
 * unfiltered query, and scrolling near the end asks for more pages.
 */
package app.clinic.doctors;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import app.analytics.FirebaseEventTracker;
import app.selectactivity.ActivityCreationPresenter;
import app.doctor.consent.adapter.DoctorAdapter;
import app.location.ui.BaseFragment;
import app.paging.PagedAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClinicDashboardFragment extends BaseFragment<ActivityCreationPresenter> implements DoctorAdapter.DoctorActionListener, ActivityCreationPresenter.DoctorsCallback, PagedAdapter.OnNearEndListener {

    public LottieAnimationView loader;
    public RecyclerView recyclerView;
    public DoctorAdapter searchAdapter;
    public DoctorAdapter doctorAdapter;
    public DoctorQueryLoader viewModel;
    public TextView errorText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clinic_dashboard;
    }

    @Override
    public void setupViews(View view) {
        loader = view.findViewById(R.id.lottie_loader);
        loader.setVisibility(View.GONE);
        // searchAdapter is built first because doctorAdapter takes it as a constructor argument.
        searchAdapter = new DoctorAdapter(requireContext(), 0, this, true);
        recyclerView = view.findViewById(R.id.rv_all_doctors);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        doctorAdapter = new DoctorAdapter(requireContext(), 1, searchAdapter, this,
                true);
        // This makes onNearEnd the receiver of the adapter's near-end calls, which is how later
        // pages get requested.
        doctorAdapter.loadMoreListener = this;
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(doctorAdapter);
        errorText = view.findViewById(R.id.error_text_message);
        errorText.setVisibility(View.INVISIBLE);

        // The loader is scoped to this fragment, so it outlives configuration changes; observing
        // with the fragment as owner delivers results only while it is at least started, and the
        // observer is dropped when the fragment is destroyed.
        viewModel = ViewModelProviders.of(this).get(DoctorQueryLoader.class);
        viewModel.results.observe(this, new DoctorListObserver(this));
    }

    @Override
    public void hideProgress() {
        loader.cancelAnimation();
        // Rewinding to frame zero makes the next playAnimation start from the beginning.
        loader.setProgress(0f);
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onDoctorClicked(Doctor doctor) {

    }

    @Override
    public void onStartActivity(Doctor doctor, long locationId, String locationName,
                                long geographyId, String geographyName) {
        FirebaseEventTracker.getInstance().onDoctorClinicActivityStart(doctor.getActive());
        getPresenter().saveClinicActivity(doctor, locationId, locationName, geographyId, geographyName);
        // The result is set before finish so the calling activity receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onDoctorSelected(Doctor doctor, int adapter) {
        // Case 0 clears the highlighted row of doctorAdapter and case 1 that of searchAdapter; a
        // position of -1 means no row is selected, so nothing is redrawn. Other values do nothing.
        switch (adapter) {
            case 0:
                DoctorAdapter doctorAdapter = this.doctorAdapter;
                int pos = doctorAdapter.findSelectedPosition();
                if (pos != -1) {
                    doctorAdapter.selectedDoctor = null;
                    doctorAdapter.notifyItemChanged(pos);
                }
                break;
            case 1:
                DoctorAdapter searchAdapter = this.searchAdapter;
                int pos1 = searchAdapter.findSelectedPosition();
                if (pos1 != -1) {
                    searchAdapter.selectedDoctor = null;
                    searchAdapter.notifyItemChanged(pos1);
                }
                break;
        }

    }

    @Override
    public void onExpanded() {

    }

    @Override
    public void onDoctorsLoaded(List<Doctor> doctors) {

    }

    @Override
    public void onNearEnd(int page, int pos) {
        // Negative positions are ignored and request nothing.
        if (pos >= 0) {
            recyclerView.getLayoutManager().getItemCount();
            viewModel.loadNextPage(pos);
        }
    }

    @Override
    public void showEmptyState() {
        List<Doctor> doctorList = getPresenter().getDoctors();
        // An empty presenter list leaves searchAdapter empty; either way it is redrawn before the
        // query runs.
        if (!doctorList.isEmpty()) {
            searchAdapter.items.clear();
            searchAdapter.items.addAll(doctorList);
            searchAdapter.notifyDataSetChanged();
        } else {
            searchAdapter.items.clear();
            searchAdapter.items.addAll(new ArrayList<>());
            searchAdapter.notifyDataSetChanged();
        }

        // The animation runs until DoctorListObserver calls hideProgress when the unfiltered
        // results arrive.
        loader.setVisibility(View.VISIBLE);
        loader.playAnimation();
        /**
         * load db value with empty char...
         */
        viewModel.search("");
    }
    @Override
    public void hideEmptyState() {
        // Only starts the animation; it stops at the next results emission.
        loader.setVisibility(View.VISIBLE);
        loader.playAnimation();
    }
}
