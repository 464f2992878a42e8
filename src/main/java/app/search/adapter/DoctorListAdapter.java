/*
 * Shows one doctor form row per selected index, with each row labelled by its 1-based position and
 * filled from a placeholder Doctor at that position. setSelectedIndices copies the indices,
 * rebuilds the blank doctors and refreshes everything. Tapping a row's code or name records that
 * row in the listener and opens DoctorSelectionFragment in the search container. The listener must
 * be an OutOfClinicLocationFragment for that tap to work.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import app.analytics.FirebaseEventTracker;
import app.clinic.doctors.DoctorSelectionFragment;
import app.clinic.doctors.DoctorsPresenter;
import app.ui.outofclinic.OutOfClinicLocationFragment;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter {

  @NonNull
  public DoctorSelectListener listener;
  /**
   * Only the size of this list is read here, and it sets the row count.
   */
  public List<Integer> selectedIndices;

  /**
   * onBindViewHolder reads this by position, so it must hold at least getItemCount entries;
   * setSelectedIndices keeps that true.
   */
  public List<Doctor> doctors;

  public interface DoctorSelectListener {

  }

  public DoctorListAdapter(@NonNull DoctorSelectListener listener) {
    this.listener = listener;
    selectedIndices = new ArrayList<>();

    doctors = new ArrayList<>();

  }

  @Override
  public int getItemCount() {
    // Count comes from selectedIndices; setSelectedIndices adds one doctor per index.
    return selectedIndices.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    DoctorViewHolder viewHolder = (DoctorViewHolder) holder;
    Doctor doctor = doctors.get(position);
    // Labels number rows from 1, e.g. the second row reads "MSL Doctor - 2", "Doctor Name - 2" and
    // "Doctor Speciality - 2".
    viewHolder.codeLabelView.setText(String.valueOf(
        new StringBuilder().append("MSL Doctor - ").append(viewHolder.getAdapterPosition() + 1))
    );
    viewHolder.nameLabelView.setText(String.valueOf(
        new StringBuilder().append("Doctor Name - ").append(viewHolder.getAdapterPosition() + 1))
    );
    viewHolder.specialityLabelView.setText(String.valueOf(
        new StringBuilder().append("Doctor Speciality - ").append(viewHolder.getAdapterPosition() + 1))
    );
    // Null fields show as empty text rather than the string "null".
    viewHolder.codeView.setText(
        doctor.getMslCode() == null ? "" : doctor.getMslCode()
    );
    viewHolder.nameView.setText(
        doctor.getFullName() == null ? "" : doctor.getFullName()
    );
    viewHolder.specialityView.setText(
        doctor.getSpeciality() != null ? doctor.getSpeciality() : ""
    );
    // Only code and name open the picker; the speciality view gets no click listener.
    viewHolder.codeView.setOnClickListener(viewHolder);
    viewHolder.nameView.setOnClickListener(viewHolder);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_doctor_adapter, parent, false);
    return new DoctorViewHolder(view);
  }

  public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView codeLabelView;
    public TextView nameLabelView;
    public TextView specialityLabelView;
    public TextView codeView;
    public TextView nameView;
    public TextView specialityView;

    public DoctorViewHolder(@NonNull View itemView) {
      super(itemView);
      codeLabelView = itemView.findViewById(R.id.txt_doctor_code_label);
      nameLabelView = itemView.findViewById(R.id.txt_doctor_name_label);
      specialityLabelView = itemView.findViewById(R.id.txt_doctor_speciality_label);
      codeView = itemView.findViewById(R.id.edt_doctor_code);
      nameView = itemView.findViewById(R.id.edt_doctor_name);
      specialityView = itemView.findViewById(R.id.edt_doctor_speciality);

      DoctorAdapter groupAdapter = new DoctorAdapter();
    }

    @Override
    public void onClick(View view){
      switch (view.getId()) {
        case R.id.edt_doctor_code:
        // Code and name taps share this branch; the listener is cast to
        // OutOfClinicLocationFragment, which throws if it is anything else, and this row's
        // position is stored before the picker opens.
        case R.id.edt_doctor_name: OutOfClinicLocationFragment fragment = (OutOfClinicLocationFragment) listener;
          fragment.selectedDoctorIndex = getAdapterPosition();
          // Logs one analytics event per tap, before the picker fragment is added.
          FirebaseEventTracker.getInstance().onSearchDoctorForActivity();
          // The picker reuses the location fragment's presenter, which must be a DoctorsPresenter,
          // and is added into frm_search_container.
          DateUtils.addFragment(
              DoctorSelectionFragment.newInstance(
                  (DoctorsPresenter) fragment.getPresenter(), false, true, fragment,true
              ),
              fragment.requireActivity().getSupportFragmentManager(),
              R.id.frm_search_container,
              null);
          break;
      }
    }
  }

  /**
   * Copies the indices rather than keeping the caller's list, and resets doctors to blank entries:
   * one per index when more than one index, else one.
   */
  public void setSelectedIndices(List<Integer> selectedIndices) {
    this.selectedIndices.clear();
    this.selectedIndices.addAll(selectedIndices);

    doctors.clear();
    // For example, indices [4, 7, 9] give three blank doctors, while [] and [4] each give one;
    // with [] the row count is still zero.
    if(selectedIndices.size() > 1) {
      for (int i = 0; i < selectedIndices.size(); i++) {
        doctors.add(new Doctor());
      }
    }else {
      doctors.add(new Doctor());
    }
    // A full refresh is used because both the row count and every row's contents may change.
    notifyDataSetChanged();
  }
}
