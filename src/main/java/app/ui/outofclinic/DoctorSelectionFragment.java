/*
 * Doctor picker with two single-column lists: recent doctors, filled from the presenter's
 * getDoctors, and all doctors, filled by the presenter's DoctorLoadTask. showEmptyState starts the
 * loading and shows a Lottie animation that onDoctorsLoaded stops. Clicking a doctor stores it as
 * a recent doctor and replaces frm_search_container with an OutOfClinicLocationFragment that uses
 * the same presenter. The search button puts the clinic doctor search into that container, and
 * this fragment acts as its callback. onDoctorUpdated saves a clinic activity and finishes the
 * host with RESULT_OK.
 */
package app.ui.outofclinic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import app.clinic.doctors.DoctorsPresenter;
import app.data.repository.DoctorRepository;
import app.doctor.consent.adapter.DoctorAdapter;
import app.location.ui.BaseFragment;
import app.selectactivity.ActivityCreationPresenter;

import app.util2.DateUtils;

import java.util.List;
import java.util.Objects;

public class DoctorSelectionFragment extends BaseFragment<ActivityCreationPresenter> implements DoctorAdapter.DoctorActionListener, ActivityCreationPresenter.DoctorsCallback, View.OnClickListener, app.clinic.doctors.DoctorSelectionFragment.Callback {
    public static final String TAG = DoctorSelectionFragment.class.getSimpleName();
    public DoctorAdapter allDoctorsAdapter;
    public ImageButton backButton;
    public LottieAnimationView loaderView;
    public ImageButton searchButton;
    public RecyclerView recentDoctorsList;
    public DoctorAdapter recentDoctorsAdapter;
    public TextView recentTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor;
    }

    @Override
    public void setupViews(View view) {
        this.recentTitleView = view.findViewById(R.id.txt_recent_dr_title);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_loader);
        this.loaderView = lottieAnimationView;
        lottieAnimationView.setVisibility(View.GONE);
        this.backButton = view.findViewById(R.id.ib_back);
        this.searchButton = view.findViewById(R.id.ib_search);
        this.backButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_recent_doctors);
        this.recentDoctorsList = recyclerView;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        // Both lists use DoctorAdapter with this fragment as the listener. The second argument is
        // 0 for the recent list and 1 for the all-doctors list.
        DoctorAdapter doctorAdapter = new DoctorAdapter(requireContext(), 0, this, false);
        this.recentDoctorsAdapter = doctorAdapter;
        this.recentDoctorsList.setAdapter(doctorAdapter);
        RecyclerView recyclerView2 = view.findViewById(R.id.rv_all_doctors);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        DoctorAdapter doctorAdapter2 = new DoctorAdapter(requireContext(), 1, this, false);
        this.allDoctorsAdapter = doctorAdapter2;
        recyclerView2.setAdapter(doctorAdapter2);
        // Nested scrolling is off on both lists, so neither one reports its own scrolling to a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView2, false);
        ViewCompat.setNestedScrollingEnabled(this.recentDoctorsList, false);
    }

    @Override
    public void hideProgress() {
        // The animation is reset to frame 0 as well as hidden, so the next playAnimation starts
        // from the beginning.
        this.loaderView.cancelAnimation();
        this.loaderView.setProgress(0.0f);
        this.loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onDoctorChosen(Doctor doctor) {
    }

    @Override
    public void onDoctorSelected(Doctor doctor, int i) {
    }

    @Override
    public void onDoctorsLoaded(List<Doctor> list) {
        hideProgress();
        if (list != null && !list.isEmpty()) {
            DoctorAdapter doctorAdapter = this.allDoctorsAdapter;
            doctorAdapter.items.clear();
            doctorAdapter.items.addAll(list);
            doctorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDoctorUpdated(Doctor doctor, long j, String str, long j2, String str2) {
        // The activity is saved through the presenter before RESULT_OK is set and the host
        // activity finishes.
        getPresenter().saveClinicActivity(doctor, j, str, j2, str2);
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onExpanded() {
    }

    @Override
    public void onStartActivity(Doctor doctor, long j, String str, long j2, String str2) {
    }

    @Override
    public void hideEmptyState() {
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
    }

    @Override
    public void showEmptyState() {
        List<Doctor> doctors = getPresenter().getDoctors();
        if (!doctors.isEmpty()) {
            DoctorAdapter doctorAdapter = this.recentDoctorsAdapter;
            doctorAdapter.items.clear();
            doctorAdapter.items.addAll(doctors);
            doctorAdapter.notifyDataSetChanged();
        } else {
            this.recentTitleView.setVisibility(View.GONE);
            this.recentDoctorsList.setVisibility(View.GONE);
        }
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        // The loader task keeps its result in doctors. If doctors is already set, the result goes
        // straight to onDoctorsLoaded. Otherwise this fragment becomes the task's callback before
        // execute, so the result returns here.
        ActivityCreationPresenter.DoctorLoadTask doctorLoadTask = getPresenter().doctorLoader;
        List<Doctor> list = doctorLoadTask.doctors;
        if (list != null) {
            onDoctorsLoaded(list);
        } else {
            doctorLoadTask.callback = this;
            doctorLoadTask.execute(new Void[0]);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            requireActivity().onBackPressed();
        } else if (id == R.id.ib_search) {
            // The presenter is cast to DoctorsPresenter, so that cast fails unless the presenter
            // is one. This fragment is passed as the search screen's callback.
            DateUtils.replaceFragment(app.clinic.doctors.DoctorSelectionFragment.newInstance((DoctorsPresenter) getPresenter(), false, false, this, false), (requireActivity()).getSupportFragmentManager(), R.id.frm_search_container, null);
        }
    }

    @Override
    public void onDoctorClicked(Doctor doctor) {
        doctor.getFirstName();
        // The doctor is saved as recent before the screen changes. It then appears in the recent
        // list the next time showEmptyState runs.
        DoctorRepository.getInstance().rememberRecentDoctor(doctor);
        Objects.requireNonNull(getPresenter());
        DateUtils.replaceFragment(OutOfClinicLocationFragment.newInstance(getPresenter()), (requireActivity()).getSupportFragmentManager(), R.id.frm_search_container, null);
    }
}
