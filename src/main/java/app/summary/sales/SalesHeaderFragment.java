/*
 * Shows a summary header of nine values filled from the ActivityHeader of an ActivityRecord.
 * onCreateView inflates the layout, onViewCreated looks up the TextViews, and onActivityCreated,
 * which runs later, passes the inherited presenter to bindSummary. The public bindSummary can also
 * be called again with another record to refresh every value.
 */
package app.summary.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;

import app.activity.summary.ActivityHeader;
import app.activity.summary.ActivityRecord;
import app.summary.BaseSummaryFragment;

import app.util2.DateUtils;

public class SalesHeaderFragment extends BaseSummaryFragment {
    public TextView dateValue, clinicTypeValue, designationValue, doctorSpecialityValue;
    public TextView locationValue;
    public TextView eduTypeValue, totalDurationValue, conductedByValue, doctorNameValue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary_clinic_sales_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each field must be found here before bindSummary runs, or setText on a null view throws.
        dateValue = view.findViewById(R.id.txt_date_value);
        eduTypeValue = view.findViewById(R.id.txt_edu_type_value);
        totalDurationValue = view.findViewById(R.id.txt_total_clinic_duration_value);
        conductedByValue = view.findViewById(R.id.txt_clinic_conducted_by_value);
        doctorNameValue = view.findViewById(R.id.txt_doctor_name_value);
        clinicTypeValue = view.findViewById(R.id.txt_clinic_type_value);
        TextView runningSinceValue = view.findViewById(R.id.txt_clinic_running_since_value);
        designationValue = view.findViewById(R.id.txt_designation_value);
        doctorSpecialityValue = view.findViewById(R.id.txt_doctor_speciality_value);
        locationValue = view.findViewById(R.id.txt_clinic_location_value);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits for this callback because the views from onViewCreated exist by then.
        bindSummary(presenter);
    }

    public void bindSummary(ActivityRecord record) {
        ActivityHeader header = record.header;
        // date and totalDuration are Longs unboxed here, so a null in either or a null
        // record.header throws NullPointerException; date goes through formatDate and
        // totalDuration through formatDuration.
        dateValue.setText(DateUtils.formatDate(header.date.longValue()));
        // Text fields are passed straight to setText, where null shows as empty text.
        eduTypeValue.setText(header.eduType);
        totalDurationValue.setText(DateUtils.formatDuration(header.totalDuration.longValue()));
        conductedByValue.setText(header.conductedBy);
        doctorNameValue.setText(header.doctorName);
        clinicTypeValue.setText(header.clinicType);
        designationValue.setText(header.designation);
        doctorSpecialityValue.setText(header.doctorSpeciality);
        locationValue.setText(header.location);
    }
}
