/*
 * Shows a summary header for an out-of-clinic activity, filled from the team fields of an
 * ActivityRecord. After onViewCreated has looked up the value and label views, onActivityCreated
 * passes the inherited presenter to bindSummary. Besides setting texts, bindSummary builds the
 * location and name labels from a format string with teamRemoteName, or with the generic activity
 * string when that is null, and shows the text None for missing values.
 */
package app.summary.outofclinic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.R;

import app.activity.summary.ActivityRecord;
import app.activity.summary.TeamFields;
import app.summary.BaseSummaryFragment;

import app.util2.DateUtils;

public class OutOfClinicHeaderFragment extends BaseSummaryFragment {
    public TextView chemistNameValue, chemistCodeValue, chemistLocationValue, dateValue;
    public TextView activityTypeValue, activityDurationValue, deviceTypeValue;
    public TextView conductedByValue, conductedByDesignationValue;
    /**
     * The four labels are kept because bindSummary rewrites their text or visibility, not just the
     * values.
     */
    public TextView chemistLocationLabel, activityTypeLabel, chemistNameLabel, chemistCodeLabel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary_outofclinic_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        chemistNameValue = view.findViewById(R.id.txt_chemist_name_value);
        chemistCodeValue = view.findViewById(R.id.txt_chemist_code_value);
        chemistLocationValue = view.findViewById(R.id.txt_chemist_location_value);
        dateValue = view.findViewById(R.id.txt_date_value);
        activityTypeValue = view.findViewById(R.id.txt_activity_type_value);
        activityTypeLabel = view.findViewById(R.id.txt_activity_type_label);
        activityDurationValue = view.findViewById(R.id.txt_activity_duration_value);
        deviceTypeValue = view.findViewById(R.id.txt_device_type_value);

        conductedByValue = view.findViewById(R.id.txt_conducted_by_value);
        conductedByDesignationValue = view.findViewById(R.id.txt_conducted_by_designation_value);

        chemistLocationLabel = view.findViewById(R.id.txt_chemist_location_label);
        chemistNameLabel = view.findViewById(R.id.txt_chemist_name_label);
        chemistCodeLabel = view.findViewById(R.id.txt_chemist_code_label);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so every view field is set before binding.
        bindSummary(presenter);
    }

    public void bindSummary(ActivityRecord record) {
        TeamFields team = record.team;
        chemistCodeValue.setText(null);
        // teamLocalId and teamRemoteId are unboxed Longs, so a null in either, or a null
        // record.team, throws NullPointerException; the String fields take null as empty text.
        dateValue.setText(DateUtils.formatDate(team.teamLocalId.longValue()));
        activityDurationValue.setText(DateUtils.formatDuration(team.teamRemoteId.longValue()));
        deviceTypeValue.setText(team.productName);

        conductedByValue.setText(team.productCode);
        conductedByDesignationValue.setText(team.productCategory);
        chemistLocationValue.setText(team.teamCode);

        // remoteName is read once and drives both the location label and, below, the name label.
        String remoteName = team.teamRemoteName;
        if (remoteName == null) {
            // With no remote name, the location label is built from the generic activity string
            // and the type value reads "None".
            chemistLocationLabel.setText(getString(R.string.label_summary_header_location, getString(R.string.activity)));
            activityTypeValue.setVisibility(View.VISIBLE);
            activityTypeValue.setText("None");
        } else {
            // getString with an argument fills the label's format placeholder, so the label
            // carries the remote name while the type value repeats it.
            chemistLocationLabel.setText(getString(R.string.label_summary_header_location, remoteName));
            activityTypeValue.setVisibility(View.VISIBLE);
            activityTypeLabel.setVisibility(View.VISIBLE);
            activityTypeValue.setText(team.teamRemoteName);
        }

        // With no team name, the name value shows "None". Otherwise the label is built from
        // teamRemoteName, or from the generic activity string when that is null.
        if (team.teamName == null) {
            // Only the visibility changes here, so the label keeps its previous text: the
            // layout's, or one set by an earlier bind.
            chemistNameLabel.setVisibility(View.VISIBLE);
            chemistNameValue.setText("None");
        } else {
            chemistNameLabel.setVisibility(View.VISIBLE);
            chemistNameValue.setVisibility(View.VISIBLE);
            chemistNameLabel.setText(getString(R.string.label_summary_header_name, remoteName != null ? remoteName : getString(R.string.activity)));
            chemistNameValue.setText(team.teamName);
        }
        // The code value ends as None on every call, whatever was set before.
        chemistCodeLabel.setVisibility(View.VISIBLE);
        chemistCodeValue.setText("None");
    }
}
