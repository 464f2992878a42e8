/*
 * RecyclerView adapter for patient search results. Each row shows name, contact number and code,
 * with "--" for a missing or empty number or code. A tap on the row goes to a PatientClickListener
 * built from the adapter's listener and that row's patient.
 */
package app.ui.patient.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Patient;

import java.util.List;

public class PatientSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in, not copied; callers that change it must notify the adapter for rows to
     * update.
     */
    public List<Patient> patients;
    /**
     * Handed to every PatientClickListener, which casts it to AddPatientActivity.
     */
    public OnPatientSelectListener listener;

    public PatientSearchAdapter(List<Patient> patients, OnPatientSelectListener listener) {
        this.patients = patients;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PatientViewHolder patientViewHolder = (PatientViewHolder) holder;
        final Patient patient = patients.get(position);
        patientViewHolder.nameText.setText(patient.getFullName());
        // Both branches set text, so a recycled row never keeps the previous patient's number, and
        // the code below works the same way.
        if (patient.getContactNo() != null && !patient.getContactNo().isEmpty())
            patientViewHolder.mobileText.setText(patient.getContactNo());
        else
            patientViewHolder.mobileText.setText("--");

        if (patient.getCode() != null && !patient.getCode().isEmpty())
            patientViewHolder.codeText.setText(patient.getCode());
        else
            patientViewHolder.codeText.setText("--");

        // A new listener is built on each bind, so a tap refers to the patient now shown in the
        // row.
        patientViewHolder.itemView.setOnClickListener(new PatientClickListener(listener, patient));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_item_patient_search, parent, false);
        return new PatientViewHolder(view);
    }

    /**
     * Declares no methods; it only types the object passed to the click listener.
     */
    public interface OnPatientSelectListener {
    }

    public class PatientViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView mobileText;
        public TextView codeText;

        public PatientViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name);
            mobileText = itemView.findViewById(R.id.txt_mobile);
            codeText = itemView.findViewById(R.id.txt_code);
        }
    }
}
