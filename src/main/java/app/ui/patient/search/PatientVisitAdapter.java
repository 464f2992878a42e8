/*
 * RecyclerView adapter listing a patient's visits, one row per entry in the visits list. Each row
 * shows a date, taken from the activity document when one exists and otherwise from the visit. It
 * also shows the doctor's full name, or a fixed no-doctor message. A visit date of -1 hides the
 * date.
 */
package app.ui.patient.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PatientVisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so no rows show until callers fill it and notify the adapter.
     */
    public List<PatientVisit> visits = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PatientVisitViewHolder patientVisitHolder = (PatientVisitViewHolder) holder;
        final PatientVisit visit = visits.get(position);
        patientVisitHolder.render(visit);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_patient_history, parent, false);
        return new PatientVisitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    public class PatientVisitViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView doctorNameText;
        /**
         * Made once per holder with the device's default locale, so month abbreviations follow the
         * device language; the pattern pads the day to two digits.
         */
        public final SimpleDateFormat dateFormat;

        public PatientVisitViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date);
            doctorNameText = itemView.findViewById(R.id.txt_doc_name);
            dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        }

        void render(PatientVisit visit) {
            // -1 means no visit date; the text is also cleared so a recycled row cannot show a
            // stale date.
            if (visit.getDateOfVisitInMs() == -1) {
                dateText.setVisibility(View.GONE);
                dateText.setText("");
            } else {
                dateText.setVisibility(View.VISIBLE);
                // Without an activity document the visit date itself is shown, so a recycled row
                // never keeps another visit's date.
                if(visit.getActivityDocument()!=null)
                dateText.setText(dateFormat.format(new Date(visit.getActivityDocument().getActivityDateInMs())));
                else
                dateText.setText(dateFormat.format(new Date(visit.getDateOfVisitInMs())));
            }
            // Both branches set the text, so a recycled row never keeps another visit's doctor.
            if (visit.getDoctorDocument() != null) {
                doctorNameText.setText(visit.getDoctorDocument().getFullName());
            } else {
                doctorNameText.setText(R.string.msg_no_doctor_details);
            }
        }
    }
}
