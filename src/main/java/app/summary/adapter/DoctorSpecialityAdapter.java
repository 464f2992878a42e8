/*
 * Lists doctors in a RecyclerView, one three-text row each: the doctor name as title, the
 * speciality as description and the number of patients visited as the count. Items are diffed by
 * DoctorWithPatientCountData equality for both checks. Rows come from a layout distinct from the
 * plain count row.
 */
package app.summary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;

import app.util.LayoutUtils;

import java.util.Objects;

public class DoctorSpecialityAdapter extends ListAdapter<DoctorWithPatientCountData, DoctorSpecialityAdapter.DoctorViewHolder> {


    public DoctorSpecialityAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<DoctorWithPatientCountData> diffCallback = new DiffUtil.ItemCallback<DoctorWithPatientCountData>() {
        @Override
        public boolean areItemsTheSame(@NonNull DoctorWithPatientCountData oldItem,
                                       @NonNull DoctorWithPatientCountData newItem) {
            // The same test serves identity and contents, so an updated doctor entry appears as a
            // removal and an insertion instead of a rebind.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull DoctorWithPatientCountData oldItem,
                                          @NonNull DoctorWithPatientCountData newItem) {
            // NOTE: if you use equals, your object must properly override Object#equals()
            return Objects.equals(oldItem, newItem);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull DoctorViewHolder holder, int position) {
        DoctorWithPatientCountData doctorPatient = getItem(position);
        holder.title.setText(doctorPatient.getDoctorName());
        // A missing speciality shows as empty text, while the name and count are still filled in.
        holder.description.setText(doctorPatient.getDoctorSpeciality() == null ?
                "" : doctorPatient.getDoctorSpeciality());

        // The patients-visited figure is shown as text via String.valueOf.
        holder.count.setText(String.valueOf(doctorPatient.getPatientsVisited()));
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the doctor speciality row layout, which must contain txt_title, txt_description and
        // txt_count.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_doctor_speciality_counts, parent, false);

        DoctorViewHolder doctorViewHolder = new DoctorViewHolder(layoutView);
        return doctorViewHolder;
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView count;

        /**
         * Looks up all three text views once per holder, so each bind only sets text.
         */
        public DoctorViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            description = itemView.findViewById(R.id.txt_description);
            count = itemView.findViewById(R.id.txt_count);
        }
    }
}
