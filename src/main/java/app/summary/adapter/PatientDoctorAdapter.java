/*
 * Lists patient and doctor pairs in a RecyclerView using the summary text row layout. The title
 * view shows the doctor name and the count view shows the patient name. Rows are keyed by patient
 * name and rebound when either name differs.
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
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;

import app.util.LayoutUtils;

import java.util.Objects;

public class PatientDoctorAdapter extends ListAdapter<PatientDoctorInfo, PatientDoctorAdapter.PatientDoctorViewHolder> {

    public PatientDoctorAdapter() {
        super(diffCallback);
    }

    public static final DiffUtil.ItemCallback<PatientDoctorInfo> diffCallback = new DiffUtil.ItemCallback<PatientDoctorInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull PatientDoctorInfo oldItem,
                                       @NonNull PatientDoctorInfo newItem) {
            // Keyed on patient name only; a patient whose doctor changes is rebound because
            // contents compare the doctor name too.
            return Objects.equals(oldItem.getPatientName(), newItem.getPatientName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull PatientDoctorInfo oldItem,
                                          @NonNull PatientDoctorInfo newItem) {
            // Both names must match for a row to be left as is, and two null names on either side
            // also count as equal.
            return Objects.equals(oldItem.getPatientName(), newItem.getPatientName())
                    && Objects.equals(oldItem.getDoctorName(), newItem.getDoctorName());
        }
    };

    @Override
    public void onBindViewHolder(@NonNull PatientDoctorViewHolder holder, int position) {
        PatientDoctorInfo patientDoctor = getItem(position);
        // A null doctor name shows as empty text; the patient name is set as given.
        holder.title.setText(patientDoctor.getDoctorName() == null ? "" : patientDoctor.getDoctorName());
        holder.count.setText(patientDoctor.getPatientName());
    }

    @NonNull
    @Override
    public PatientDoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the text row layout rather than the count layout used by the other summary
        // adapters, though it uses the same two view ids.
        View layoutView = LayoutUtils.inflate(parent, R.layout.rv_item_summary_text, parent, false);

        PatientDoctorViewHolder patientDoctorViewHolder = new PatientDoctorViewHolder(layoutView);
        return patientDoctorViewHolder;
    }

    public class PatientDoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        /**
         * Finds both views once per holder, so rebinding for a changed doctor only resets text.
         */
        public PatientDoctorViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            count = itemView.findViewById(R.id.txt_count);
        }
    }
}
