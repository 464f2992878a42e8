/*
 * Shows a seven-value summary header filled from the patient fields of an ActivityRecord.
 * onCreateView inflates the layout, onViewCreated looks up each TextView, and onActivityCreated
 * passes the inherited presenter to bindSummary. bindSummary is public and can be called again
 * with another record to rewrite all seven texts.
 */
package app.summary.clinicdoctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;

import app.activity.summary.ActivityRecord;
import app.activity.summary.PatientFields;
import app.summary.BaseSummaryFragment;

import app.util2.DateUtils;

public class ClinicDoctorHeaderFragment extends BaseSummaryFragment {
    public TextView dateValue, totalDurationValue, doctorNameValue, clinicTypeValue;
    public TextView runningSinceValue, educatorNameValue, locationValue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary_clinic_doctor_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        dateValue = view.findViewById(R.id.txt_date_value);
        totalDurationValue = view.findViewById(R.id.txt_total_clinic_duration_value);
        doctorNameValue = view.findViewById(R.id.txt_doctor_name_value);
        clinicTypeValue = view.findViewById(R.id.txt_clinic_type_value);
        runningSinceValue = view.findViewById(R.id.txt_clinic_running_since_value);
        educatorNameValue = view.findViewById(R.id.txt_educator_name_value);
        locationValue = view.findViewById(R.id.txt_clinic_location_value);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so every TextView is found before
        // bindSummary writes to it.
        bindSummary(presenter);
    }

    public void bindSummary(ActivityRecord record) {
        PatientFields patient = record.patient;
        // patientId, doctorId and visitId are Long values unboxed here; a null in any of them, or
        // a null record.patient, throws NullPointerException. String fields go to setText as they
        // are, where null shows as empty text.
        dateValue.setText(DateUtils.formatDate(patient.patientId.longValue()));
        totalDurationValue.setText(DateUtils.formatDuration(patient.doctorId.longValue()));
        doctorNameValue.setText(patient.patientName);
        clinicTypeValue.setText(patient.patientGender);
        runningSinceValue.setText(DateUtils.formatDate(patient.visitId.longValue()));
        educatorNameValue.setText(patient.visitDate);
        locationValue.setText(patient.visitNote);
    }
}
