/*
 * Records one meeting or training entry: each launch builds a new TrainingMeetingState, and
 * showEmptyState wires the form and sets its defaults. A single onCheckedChanged handler serves
 * all four radio groups, copying each choice into that state and hiding the controls that no
 * longer apply. onClick opens the reason dialog, starts SearchActivity to pick a chemist, or
 * validates the form and asks for confirmation. The state from getPresenter is shared by all of
 * these paths and by the dialog listeners, and onActivityResult writes the chosen chemist back
 * into it.
 */
package com.torrarex.cipla.breathefree.ui.trainingmeeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.search.SearchActivity;

import app.data.repository.ChemistRepository;
import app.training.TrainingMeetingDismissListener;
import app.training.TrainingMeetingSaveListener;
import app.training.TrainingMeetingState;
import app.ui.multiselect.MultiSelectDialog;
import app.util.LayoutUtils;
import app.util2.DateUtils;

/**
 * Records a meeting (with a doctor or a chemist) or a training for today: duration, location,
 * reasons, description and comments; saved by TrainingMeetingSaveListener after confirmation.
 */
public class TrainingMeetingActivity extends BaseActivity<TrainingMeetingState> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = TrainingMeetingActivity.class.getName();

    public EditText commentsField;
    public EditText descriptionField;
    public EditText nameField;
    public EditText edtReason;
    public EditText locationField;
    public RadioGroup halfGroup;
    public View meetingWithLayout;
    public TextView chemistField;
    /**
     * True only while the Meeting type is checked. On save it decides whether the doctor-name or
     * chemist check runs; Training skips both.
     */
    public boolean hasMeetingWith;

    @NonNull
    @Override
    public TrainingMeetingState getPresenterFromIntent(@Nullable Intent intent) {
        // The intent is not read, so every creation starts from a newly built state.
        return new TrainingMeetingState();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_meeting);
        // Runs after setContentView because every findViewById call in showEmptyState needs the
        // inflated layout.
        showEmptyState();
    }

    /**
     * Wires the form and resets it to a full-day meeting with a doctor, dated today.
     */
    @Override
    public void showEmptyState() {
        setupToolbar(true, getString(R.string.records_title_meeting), this);
        ((TextView) findViewById(R.id.btn_save)).setText(R.string.btn_submit);
        commentsField = findViewById(R.id.edt_comments);
        descriptionField = findViewById(R.id.edt_description);
        nameField = findViewById(R.id.edt_name);
        edtReason = findViewById(R.id.edt_reason);
        locationField = findViewById(R.id.edt_location);
        halfGroup = findViewById(R.id.rg_half);
        meetingWithLayout = findViewById(R.id.ll_meeting_with);
        chemistField = findViewById(R.id.txt_chemist);
        chemistField.setOnClickListener(this);

        // The entry is always dated to the start of today, and the label below shows that same
        // value.
        getPresenter().date = DateUtils.getStartOfDay(System.currentTimeMillis());
        ((TextView) findViewById(R.id.txt_dob_value)).setText(DateUtils.formatDate(getPresenter().date));

        edtReason.setOnClickListener(this);
        RadioGroup typeGroup = findViewById(R.id.rg_meeting_type);
        RadioGroup withGroup = findViewById(R.id.rg_meeting_with);
        RadioGroup dayGroup = findViewById(R.id.rg_day);
        // The listeners are attached before the default checks below so that those check calls
        // reach onCheckedChanged and fill the state.
        typeGroup.setOnCheckedChangeListener(this);
        withGroup.setOnCheckedChangeListener(this);
        dayGroup.setOnCheckedChangeListener(this);
        halfGroup.setOnCheckedChangeListener(this);
        // When this runs, rg_meeting_with may have no checked button yet, so the ternary in
        // onCheckedChanged picks DOCTOR_MEETING. The next line then sets it explicitly.
        typeGroup.check(R.id.rb_meeting);
        withGroup.check(R.id.rb_doctor);
        dayGroup.check(R.id.rb_full_day);
        // halfDay gets FIRST_HALF even though full day is the default and the half group is
        // hidden, so the state always has a half-day value.
        halfGroup.check(R.id.rb_first_half);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group argument is not used. Each branch matches a button id, and a cleared group
        // (checkedId -1) matches no branch and changes nothing.
        TrainingMeetingState state = getPresenter();
        if (checkedId == R.id.rb_meeting) {
            state.meetingType = "MEETING";
            hasMeetingWith = true;
            meetingWithLayout.setVisibility(View.VISIBLE);
            // Training overwrites meetingWith with INTERNAL, so switching back to Meeting restores
            // it from whichever with-button is checked now.
            state.meetingWith = ((RadioGroup) findViewById(R.id.rg_meeting_with)).getCheckedRadioButtonId() == R.id.rb_chemist
                    ? "CHEMIST_MEETING" : "DOCTOR_MEETING";
        } else if (checkedId == R.id.rb_training) {
            state.meetingType = "TRAINING";
            hasMeetingWith = false;
            meetingWithLayout.setVisibility(View.GONE);
            state.meetingWith = "INTERNAL";
        } else if (checkedId == R.id.rb_doctor) {
            state.meetingWith = "DOCTOR_MEETING";
            // A doctor is entered as free text in nameField, while a chemist is picked through
            // chemistField, which starts SearchActivity.
            nameField.setVisibility(View.VISIBLE);
            chemistField.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_chemist) {
            state.meetingWith = "CHEMIST_MEETING";
            nameField.setVisibility(View.GONE);
            chemistField.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_full_day) {
            state.duration = "FULL_DAY";
            // Hiding the half group leaves state.halfDay unchanged, so it keeps the last half
            // chosen.
            halfGroup.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_half_day) {
            state.duration = "HALF_DAY";
            halfGroup.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rb_first_half) {
            state.halfDay = "FIRST_HALF";
        } else if (checkedId == R.id.rb_second_half) {
            state.halfDay = "SECOND_HALF";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_reason:
                // The options come from the records_meeting_reasons array, and the selection is
                // delivered to ReasonSelectedListener.
                new MultiSelectDialog(this, getResources().getStringArray(R.array.records_meeting_reasons),
                        new ReasonSelectedListener()).dialog.show();
                break;
            case R.id.txt_chemist:
                // The result comes back in onActivityResult, which checks resultCode but not this
                // request code 1.
                startActivityForResult(new Intent(this, SearchActivity.class), 1);
                break;
            case R.id.btn_save:
                TrainingMeetingState state = getPresenter();
                boolean cancel = false;
                // state.reason must be a non-null string at this point, and an empty one blocks
                // the save. Errors build up through cancel instead of returning early, so the
                // reason and name errors can show together.
                if (state.reason.isEmpty()) {
                    edtReason.setError(getString(R.string.records_no_reason));
                    cancel = true;
                }
                // Only one of the two checks can apply for a given meetingWith. With Training,
                // hasMeetingWith is false and neither runs.
                if (hasMeetingWith && state.meetingWith.equals("DOCTOR_MEETING") && LayoutUtils.isEmpty(nameField)) {
                    nameField.setError(getString(R.string.records_error_doctor_name));
                    cancel = true;
                } else if (hasMeetingWith && state.meetingWith.equals("CHEMIST_MEETING") && state.chemist == null) {
                    showMessageRes(R.string.records_error_chemist);
                    cancel = true;
                }
                if (!cancel) {
                    // Location is copied into the state only after the checks pass. The save
                    // listener receives the activity itself, whose public fields expose the other
                    // inputs.
                    state.location = LayoutUtils.getTrimmedText(locationField);
                    // The dialog cannot be dismissed by back or an outside tap, so the user must
                    // choose Submit, which runs TrainingMeetingSaveListener, or Cancel.
                    new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                            .setCancelable(false)
                            .setMessage("Do you wish to submit the Meeting/Training details?")
                            .setPositiveButton("Submit", new TrainingMeetingSaveListener(this))
                            .setNegativeButton("Cancel", TrainingMeetingDismissListener.INSTANCE)
                            .show();
                }
                break;
        }
    }

    /**
     * The chemist chosen in SearchActivity becomes the meeting's chemist.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // With RESULT_OK the result intent is expected to carry chemist_id (-1 if it is
            // absent). The chemist found for that id is stored in the state and its name is shown.
            getPresenter().chemist = ChemistRepository.getInstance().findById(data.getLongExtra("chemist_id", -1));
            chemistField.setText(getPresenter().chemist.getName());
        }
    }

    /**
     * Receives the reasons chosen in the multi-select dialog (SelectConfirmListener writes them
     * into this screen's state).
     */
    public class ReasonSelectedListener implements MultiSelectDialog.OnSelectedListener {
        /**
         * Gives the listener access to this screen's state and fields.
         */
        public final TrainingMeetingActivity activity = TrainingMeetingActivity.this;
    }
}
