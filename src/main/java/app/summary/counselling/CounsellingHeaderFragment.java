/*
 * Shows a summary header of nine values filled from the doctor fields of an ActivityRecord.
 * onCreateView inflates the counselling header layout, onViewCreated looks up each TextView, and
 * onActivityCreated, which runs after both, hands the inherited presenter to bindSummary. The
 * public bindSummary can also be called again with another record to rewrite every value.
 */
package app.summary.counselling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;

import app.activity.summary.ActivityRecord;
import app.activity.summary.DoctorFields;
import app.summary.BaseSummaryFragment;

import app.util2.DateUtils;

public class CounsellingHeaderFragment extends BaseSummaryFragment {
    public TextView dateValue, centreNameValue, centreCodeValue, centreLocationValue;
    public TextView activityTypeValue, activityDurationValue, deviceTypeValue;
    public TextView conductedByValue, conductedByDesignationValue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary_counselling_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // bindSummary writes every field found here, so a missing id in the layout would make it
        // throw on setText.
        centreNameValue = view.findViewById(R.id.txt_centre_name_value);
        centreCodeValue = view.findViewById(R.id.txt_centre_code_value);
        centreLocationValue = view.findViewById(R.id.txt_centre_location_value);
        dateValue = view.findViewById(R.id.txt_date_value);
        activityTypeValue = view.findViewById(R.id.txt_activity_type_value);
        activityDurationValue = view.findViewById(R.id.txt_activity_duration_value);
        deviceTypeValue = view.findViewById(R.id.txt_device_type_value);

        conductedByValue = view.findViewById(R.id.txt_clinic_conducted_by_value);
        conductedByDesignationValue = view.findViewById(R.id.txt_clinic_conducted_by_designation_value);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here because the views from onViewCreated already exist.
        bindSummary(presenter);
    }

    public void bindSummary(ActivityRecord record) {
        DoctorFields doctor = record.doctor;
        // String fields go to setText as they are; a null becomes empty text.
        centreNameValue.setText(doctor.doctorName);
        centreCodeValue.setText(doctor.doctorSpeciality);
        centreLocationValue.setText(doctor.doctorCode);
        // doctorLocalId and doctorRemoteId are unboxed Longs: a null in either, or a null
        // record.doctor, throws NullPointerException. The first is shown through formatDate, the
        // second through formatDuration.
        dateValue.setText(DateUtils.formatDate(doctor.doctorLocalId.longValue()));
        activityTypeValue.setText(doctor.doctorRemoteName);
        activityDurationValue.setText(DateUtils.formatDuration(doctor.doctorRemoteId.longValue()));
        deviceTypeValue.setText(doctor.doctorEmail);

        conductedByValue.setText(doctor.doctorPhone);
        conductedByDesignationValue.setText(doctor.doctorAddress);
    }
}
