/*
 * Shows the summary of one recorded activity as a header fragment above cards of counts, lists and
 * business figures. The presenter is built from the intent's activity id and detail flag. onCreate
 * stops early when the presenter holds no activity; otherwise it sets the layout, then initViews,
 * then showEmptyState, which creates the adapters and calls loadSummary. loadSummary switches on
 * the presenter's summaryType (1 to 8) to pick the title, header record, header fragment and which
 * cards to fill or hide, and the presenter's view callbacks below do the filling. Next and Back
 * move types 1 and 2 to 3 and 4 and back, re-running loadSummary each time.
 */
package com.torrarex.cipla.breathefree.ui.activitysummary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;

import app.util2.DateUtils;
import app.activity.summary.ActivityHeader;
import app.activity.summary.ActivityRecord;
import app.activity.summary.DoctorFields;
import app.activity.summary.PatientFields;
import app.activity.summary.TeamFields;
import app.data.repository.UserRepository;
import app.summary.ActivitySummaryPresenter;
import app.summary.ActivitySummaryView;
import app.summary.BaseSummaryFragment;
import app.summary.adapter.AttendeeAdapter;
import app.summary.adapter.CountAdapter;
import app.summary.adapter.CountGridAdapter;
import app.summary.adapter.CountListAdapter;
import app.summary.adapter.DoctorSpecialityAdapter;
import app.summary.adapter.NameValueAdapter;
import app.summary.adapter.PatientDoctorAdapter;
import app.summary.adapter.TeamBusinessAdapter;
import app.summary.clinicdoctor.ClinicDoctorHeaderFragment;
import app.summary.counselling.CounsellingHeaderFragment;
import app.summary.outofclinic.OutOfClinicHeaderFragment;
import app.summary.sales.SalesHeaderFragment;
import app.metrics.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Serves as both the presenter's view and the single click listener for the back, next and close
 * buttons; the view fields are assigned in initViews and the adapters in showEmptyState, so
 * callbacks that use them depend on that order.
 */
public class SummaryActivity extends BaseActivity<ActivitySummaryPresenter> implements ActivitySummaryView, View.OnClickListener {

    /**
     * Points at the toolbar's save button in portrait-only layouts and at a standalone next button
     * otherwise, as chosen in initViews.
     */
    public Button btnNext;
    public Button btnClose;
    public ImageButton ibBack;

    /**
     * Close, back and, in portrait-only layouts, the next button and title are all looked up
     * inside this view.
     */
    public View toolbar;
    public TextView toolbarTitle;

    // Patient Card
    public TextView txtTotalPatientsValue;
    public TextView txtOldPatientsValue;
    public TextView txtNewPatientsValue;
    public TextView txtScreenedPatientsValue;
    public TextView txtSuspectedPatientsValue;
    /**
     * Made visible only by showScreenedCounts; nothing in this class hides it again.
     */
    public Group groupAdvancedPatientCount;

    // Business Card
    public TextView txtRatingValue;
    public TextView txtCiplaBusinessValue;
    public TextView txtNonCiplaBusinessValue;

    // Doctor Card
    public TextView txtTotalDoctorsValue;
    public TextView txtTotalPatientsValueForDoctorCard;

    //Layouts
    public View layoutClinic;
    /**
     * Holds the attendee list; showClinicAttended shows it and showTeamContent hides it.
     */
    public View layoutClinicAttended;
    public View layoutPatient;
    /**
     * Holds the product and change-of-device lists; showPrescriptionLayout shows it and
     * hideEmptyState hides it.
     */
    public View layoutPrescription;
    public View layoutDoctorCounselling;
    public View layoutDoctorOutOfClinic;
    /**
     * Made visible by showPatientTotals.
     */
    public View layoutTypeOfPatients;

    // TextViews
    public TextView txtMsgCiplaProducts;
    public TextView txtMsgNonCiplaProducts;
    public TextView txtMsgChangeOfDevice;
    public TextView txtMsgPatientTypes;
    public TextView txtMsgTeamBusiness;
    public TextView txtMsgAttendee;
    public TextView txtMsgDoctorTypes;
    public TextView txtMsgReferringDetails;

    // Adapters
    public AttendeeAdapter attendeeAdapter;
    /**
     * All adapters are null until showEmptyState creates them.
     */
    public CountListAdapter patientTypesAdapter;
    public CountGridAdapter ciplaProductsAdapter;
    public CountGridAdapter nonCiplaProductsAdapter;
    public NameValueAdapter changeOfDeviceAdapter;
    public TeamBusinessAdapter teamBusinessAdapter;
    /**
     * Filled by showDeviceChangeList, which loadSummary feeds with doctor speciality counts for
     * types 5 and 6.
     */
    public CountAdapter doctorTypesAdapter;
    public PatientDoctorAdapter referringDetailsAdapter;
    public DoctorSpecialityAdapter doctorSpecialityAdapter;

    /**
     * The full class name serves as the log tag.
     */
    public static final String TAG = SummaryActivity.class.getName();

    @Override
    public void showAttendees(List<Attendee> attendees) {
        // The list goes to the adapter as received, even when null; only afterwards does the null
        // or empty check decide whether the message view appears.
        attendeeAdapter.submitList(attendees);
        if (attendees == null || attendees.isEmpty()) {
            txtMsgAttendee.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs; no views are rebuilt here.
        super.onConfigurationChanged(newConfig);
        LogUtils.logDebug(TAG, "onConfigurationChanged: called");
    }

    @Override
    public void showPatientCounts(ActivitySummaryPresenter.PatientCounts patientCounts) {
        // Counts are shown as plain decimal text, for example a total of 12 becomes "12".
        txtTotalPatientsValue.setText(String.valueOf(patientCounts.totalCount));
        txtOldPatientsValue.setText(String.valueOf(patientCounts.oldCount));
        txtNewPatientsValue.setText(String.valueOf(patientCounts.newCount));
    }

    @Override
    public void showScreenedCounts(ActivitySummaryPresenter.ScreenedCounts screenedCounts) {
        // Showing the group reveals the screened and suspected rows before their values are
        // written.
        groupAdvancedPatientCount.setVisibility(View.VISIBLE);
        txtScreenedPatientsValue.setText(String.valueOf(screenedCounts.screened));
        txtSuspectedPatientsValue.setText(String.valueOf(screenedCounts.suspected));
    }

    @Override
    public void showPatientTypeCounts(List<NameValueData> patientTypes) {
        patientTypesAdapter.submitList(patientTypes);
        if (patientTypes == null || patientTypes.isEmpty()) {
            txtMsgPatientTypes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProductCounts(ActivitySummaryPresenter.ProductCounts productCounts) {
        // The two product lists are independent, so either one can show its empty message while
        // the other shows items.
        ciplaProductsAdapter.submitList(productCounts.cipla);
        nonCiplaProductsAdapter.submitList(productCounts.nonCipla);
        if (productCounts.cipla == null || productCounts.cipla.isEmpty()) {
            txtMsgCiplaProducts.setVisibility(View.VISIBLE);
        }
        if (productCounts.nonCipla == null || productCounts.nonCipla.isEmpty()) {
            txtMsgNonCiplaProducts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeviceChanges(ActivitySummaryPresenter.DeviceChanges deviceChanges) {
        changeOfDeviceAdapter.submitList(deviceChanges.changes);
        if (deviceChanges.changes == null || deviceChanges.changes.isEmpty()) {
            txtMsgChangeOfDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRating(String rating) {
        // The rating string is displayed exactly as given.
        txtRatingValue.setText(rating);
    }

    @Override
    public void showRatios(ActivitySummaryPresenter.Ratios ratios) {
        // The pattern always prints two decimals, and Java's DecimalFormat groups by the interval
        // after the last separator, so with comma and dot as separators 1234567.5 prints as
        // "1,234,567.50" and 0.5 as "0.50".
        NumberFormat formatter = new DecimalFormat("#,##,##0.00");
        txtCiplaBusinessValue.setText(formatter.format(ratios.firstRatio));
        txtNonCiplaBusinessValue.setText(formatter.format(ratios.secondRatio));
    }

    @Override
    public void showTeamBusiness(List<TeamBusiness> businesses) {
        teamBusinessAdapter.submitList(businesses);
        if (businesses == null || businesses.isEmpty()) {
            txtMsgTeamBusiness.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeviceChangeList(List<NameValueData> data) {
        // Despite the method name, this fills the doctor types list and its empty message.
        doctorTypesAdapter.submitList(data);
        if (data == null || data.isEmpty()) {
            txtMsgDoctorTypes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoActivity() {
        // onCreate calls this before setContentView, so the screen closes without any view being
        // set up.
        finish();
    }

    @Override
    public void showPatientDoctorList(List<PatientDoctorInfo> data) {
        referringDetailsAdapter.submitList(data);
        if (data == null || data.isEmpty()) {
            txtMsgReferringDetails.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDoctorCounts(ActivitySummaryPresenter.DoctorCounts doctorCounts) {
        // The doctor card takes its total doctors text from oldPatientCount and its patients text
        // from newPatientCount; loadSummary builds DoctorCounts from total doctors, total patients
        // and the doctor list in that order.
        txtTotalDoctorsValue.setText(String.valueOf(doctorCounts.oldPatientCount));
        txtTotalPatientsValueForDoctorCard.setText(String.valueOf(doctorCounts.newPatientCount));
        doctorSpecialityAdapter.submitList(doctorCounts.doctors);
    }

    /**
     * Overrides a view callback with no effect.
     */
    @Override
    public void showEmptyState2 ()
    {
        //do nothing
    }

    @Override
    public void showSummaryContent() {
        // For types 1, 3, 4, 5 and 7 loadSummary calls this last, so in type 1 the clinic layout
        // that showClinicLayout made visible ends up hidden, while in type 2 it stays visible.
        layoutClinic.setVisibility(View.GONE);
    }

    @Override
    public void showTeamContent () {
        // Types 3 and 4 call this, so the attendee list disappears after Next from type 1 or 2.
        layoutClinicAttended.setVisibility(View.GONE);
    }

    @Override
    public void showPatientTotals() {
        // Reveals the layout for patient types.
        layoutTypeOfPatients.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public ActivitySummaryPresenter getPresenterFromIntent(@Nullable Intent intent) throws NullIntentArgumentException {
        // hasExtra only checks the key; if the stored value is not a long, getLongExtra returns
        // -1.
        if (intent != null && intent.hasExtra("activity_id")) {
            long activityId = intent.getLongExtra("activity_id", -1L);
            // Absent detail flag means false.
            boolean showDetailedSummary = intent.getBooleanExtra("show_detailed_summary", false);
            return new ActivitySummaryPresenter<>(activityId, showDetailedSummary);
        }
        // A missing intent or missing activity id ends in this exception instead of a presenter.
        throw new NullIntentArgumentException();
    }

    /**
     * Must run after setContentView, because every lookup here searches the content view set
     * there.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        txtTotalPatientsValue = findViewById(R.id.txt_total_patients_value);
        txtOldPatientsValue = findViewById(R.id.txt_old_patients_value);
        txtNewPatientsValue = findViewById(R.id.txt_new_patients_value);
        txtScreenedPatientsValue = findViewById(R.id.txt_screened_patients_value);
        txtSuspectedPatientsValue = findViewById(R.id.txt_suspected_patients_value);
        groupAdvancedPatientCount = findViewById(R.id.group_advanced_patient_count);
        Group groupOldAndNewPatientCount = findViewById(R.id.group_old_and_new_patient_count);
        txtRatingValue = findViewById(R.id.txt_rating_value);
        txtCiplaBusinessValue = findViewById(R.id.txt_cipla_business_value);
        txtNonCiplaBusinessValue = findViewById(R.id.txt_non_cipla_business_value);
        TextView txtChangeOfDeviceLabel = findViewById(R.id.txt_change_of_device_label);
        txtTotalDoctorsValue = findViewById(R.id.txt_total_doctors_value);
        txtTotalPatientsValueForDoctorCard = findViewById(R.id.txt_total_patients_value_for_doctor_card);

        // The boolean resource selects the layout variant: portrait-only uses the toolbar's save
        // button and toolbar title, the other variant uses a separate next button, made visible
        // here, and a separate title.
        if (getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            btnNext = toolbar.findViewById(R.id.btn_save);
            toolbarTitle = toolbar.findViewById(R.id.txt_toolbar_title);
        } else {
            btnNext = findViewById(R.id.btn_next);
            btnNext.setVisibility(View.VISIBLE);
            toolbarTitle = findViewById(R.id.txt_title);
        }

        // The label is set to "Next" in both variants, even when the button is the toolbar's save
        // button.
        btnNext.setText("Next");
        btnClose = toolbar.findViewById(R.id.btn_close);
        ibBack = toolbar.findViewById(R.id.ib_back);

        // All three buttons share this activity as listener; onClick tells them apart by view id.
        btnNext.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        // Layouts
        layoutClinicAttended = findViewById(R.id.layout_clinic_attended);
        layoutPatient = findViewById(R.id.layout_patient);
        layoutClinic = findViewById(R.id.layout_clinic);
        layoutPrescription = findViewById(R.id.layout_prescription);
        layoutDoctorCounselling = findViewById(R.id.layout_doctor_counselling);
        layoutDoctorOutOfClinic = findViewById(R.id.layout_doctor_outofclinic);

        // TextViews
        txtMsgCiplaProducts = findViewById(R.id.txt_msg_cipla_products);
        txtMsgNonCiplaProducts = findViewById(R.id.txt_msg_non_cipla_products);
        txtMsgChangeOfDevice = findViewById(R.id.txt_msg_change_of_device);
        txtMsgPatientTypes = findViewById(R.id.txt_msg_patient_types);
        txtMsgTeamBusiness = findViewById(R.id.txt_msg_team_business);
        txtMsgAttendee = findViewById(R.id.txt_msg_attendee);
        txtMsgDoctorTypes = findViewById(R.id.txt_msg_doctor_types);
        TextView txtMsgReferringCount = findViewById(R.id.txt_msg_referring_count);
        txtMsgReferringDetails = findViewById(R.id.txt_msg_referring_details);

        findViewById(R.id.change_of_device_layout);
        findViewById(R.id.divider_2);
        layoutTypeOfPatients=findViewById(R.id.layout_type_of_patients);
    }

    /**
     * Creates every adapter and attaches it to its recycler, then loads the summary. The adapters
     * must exist before loadSummary, because the show callbacks call submitList on them.
     */
    @Override
    public void showEmptyState() {
        // Adapters
        attendeeAdapter = new AttendeeAdapter();
        patientTypesAdapter = new CountListAdapter();
        ciplaProductsAdapter = new CountGridAdapter();
        nonCiplaProductsAdapter = new CountGridAdapter();
        changeOfDeviceAdapter = new NameValueAdapter();
        teamBusinessAdapter = new TeamBusinessAdapter();
        doctorTypesAdapter = new CountAdapter();
        doctorSpecialityAdapter = new DoctorSpecialityAdapter();
        referringDetailsAdapter = new PatientDoctorAdapter();
        // Recycler Views

        RecyclerView attendeeRecycler = layoutClinicAttended.findViewById(R.id.rv_attendee);
        // Each recycler is found inside one of the layout fields from initViews, so those must
        // already be set; every recycler uses a vertical, non-reversed linear layout.
        attendeeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        attendeeRecycler.setAdapter(attendeeAdapter);

        RecyclerView patientTypesRecycler = layoutPatient.findViewById(R.id.rv_patient_types);
        patientTypesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        patientTypesRecycler.setAdapter(patientTypesAdapter);

        RecyclerView ciplaProductsRecycler = layoutPrescription.findViewById(R.id.rv_cipla_products);
        ciplaProductsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ciplaProductsRecycler.setAdapter(ciplaProductsAdapter);

        RecyclerView nonCiplaProductsRecycler = layoutPrescription.findViewById(R.id.rv_non_cipla_products);
        nonCiplaProductsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        nonCiplaProductsRecycler.setAdapter(nonCiplaProductsAdapter);

        RecyclerView changeOfDeviceRecycler = layoutPrescription.findViewById(R.id.rv_change_of_device);
        changeOfDeviceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        changeOfDeviceRecycler.setAdapter(changeOfDeviceAdapter);

        RecyclerView teamBusinessRecycler = layoutClinic.findViewById(R.id.rv_team_business);
        teamBusinessRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        teamBusinessRecycler.setAdapter(teamBusinessAdapter);

        RecyclerView doctorTypesRecycler = layoutDoctorCounselling.findViewById(R.id.rv_doctor_types);
        doctorTypesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        doctorTypesRecycler.setAdapter(doctorTypesAdapter);

        RecyclerView referringDetailsRecycler = layoutDoctorCounselling.findViewById(R.id.rv_referring_details);
        referringDetailsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        referringDetailsRecycler.setAdapter(referringDetailsAdapter);

        // This list is fed through showDoctorCounts in types 7 and 8.
        RecyclerView doctorsRecycler = layoutDoctorOutOfClinic.findViewById(R.id.rv_summary_doctors);
        doctorsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        doctorsRecycler.setAdapter(doctorSpecialityAdapter);

        // Runs last so that all adapters exist when the loads and show callbacks reach them.
        loadSummary();
    }

    /**
     * Builds the header record, adds the matching header fragment and loads the counts for the
     * current summary type. It runs again on every Next and back step, so each call replaces the
     * header fragment and repeats the loads.
     */
    public void loadSummary() {
        // Summary types: 1-2 sales, 3-4 clinic (doctor), 5-6 counselling, 7-8 out of clinic
        ActivitySummaryPresenter presenter = getPresenter();
        // Odd and even types in each pair share a title; a type outside 1 to 8 matches no case and
        // leaves the title as it was.
        switch (presenter.summaryType) {
            case 1:
            case 2: {
                ((ActivitySummaryView) presenter.view).showSummaryTitle(R.string.title_clinic_activity_summary_sales);
                break;
            }
            case 3:
            case 4: {
                ((ActivitySummaryView) presenter.view).showSummaryTitle(R.string.title_clinic_activity_summary_doctor);
                break;
            }
            case 5:
            case 6: {
                ((ActivitySummaryView) presenter.view).showSummaryTitle(R.string.title_counselling_activity_summary);
                break;
            }
            case 7:
            case 8: {
                ((ActivitySummaryView) presenter.view).showSummaryTitle(R.string.title_out_of_clinic_activity_summary);
                break;
            }
        }

        // Re-reads the same presenter; the switch below fills exactly one of the record's header,
        // patient, doctor or team parts.
        presenter = getPresenter();
        ActivityRecord activityRecord = new ActivityRecord();
        switch (presenter.summaryType) {
            case 1:
            case 2: {
                ActivityHeader header = new ActivityHeader();
                // The sales header comes from the doctor clinic: date, duration up to the end
                // time, doctor name, venue type, speciality and formatted location.
                header.date = presenter.activity.getActivityDateInMs();
                header.totalDuration = DateUtils.getActivityDuration(presenter.activity, presenter.activity.getEndTimeInMs());
                header.doctorName = presenter.activity.getDoctorClinic().getDoctorDocument().getFullName();
                header.clinicType = presenter.activity.getDoctorClinic().getClinicVenueType();
                header.doctorSpeciality = presenter.activity.getDoctorClinic()
                        .getDoctorDocument().getSpeciality();
                header.location = DateUtils.formatLocation(presenter.activity.getLocationDocument());
                // When no user matches the auth token, the user-derived fields stay unset and the
                // header is still used.
                User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {
                    // eduType and designation both receive the same educator type label.
                    header.eduType = UserRepository.getInstance().getEducatorTypeLabel(user);
                    header.designation = UserRepository.getInstance().getEducatorTypeLabel(user);
                    header.conductedBy = user.getFullName();

                }
                activityRecord.header = header;
                break;
            }
            case 3:
            case 4: {
                // For types 3 and 4 the PatientFields slots carry the date, duration, doctor name,
                // venue type, start time, formatted location and, when a user is found, the user's
                // full name.
                PatientFields patientFields = new PatientFields();
                patientFields.patientId = presenter.activity.getActivityDateInMs();
                patientFields.doctorId = DateUtils.getActivityDuration(presenter.activity, presenter.activity.getEndTimeInMs());
                patientFields.patientName = presenter.activity.getDoctorClinic().getDoctorDocument().getFullName();
                patientFields.patientGender = presenter.activity.getDoctorClinic().getClinicVenueType();
                patientFields.visitId = presenter.activity.getStartTimeInMs();
                patientFields.visitNote = DateUtils.formatLocation(presenter.activity.getLocationDocument());
                User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {
                    patientFields.visitDate = user.getFullName();
                }
                activityRecord.patient = patientFields;
                break;
            }
            case 5:
            case 6: {
                // For types 5 and 6 the DoctorFields slots carry the counselling centre's name,
                // code and formatted location, then the date, activity type, duration, device used
                // and the user's name and educator label.
                DoctorFields doctorFields = new DoctorFields();
                doctorFields.doctorName = presenter.activity.getCounsellingCenterActivity().getCounsellingCenterDocument().getCenterName();
                doctorFields.doctorSpeciality = presenter.activity.getCounsellingCenterActivity().getCounsellingCenterDocument().getCenterCode();
                doctorFields.doctorCode = DateUtils.formatLocation(presenter.activity
                        .getCounsellingCenterActivity().getCounsellingCenterDocument().getLocation());
                doctorFields.doctorLocalId = presenter.activity.getActivityDateInMs();
                doctorFields.doctorRemoteName = presenter.activity.getType();
                doctorFields.doctorRemoteId = DateUtils.getActivityDuration(presenter.activity, presenter.activity.getEndTimeInMs());
                doctorFields.doctorEmail = presenter.activity.getDeviceUsed();
                User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {
                    doctorFields.doctorPhone = user.getFullName();
                    doctorFields.doctorAddress = UserRepository.getInstance().getEducatorTypeLabel(user);
                }
                activityRecord.doctor = doctorFields;
                break;
            }
            case 7:
            case 8: {
                // For types 7 and 8 the TeamFields slots carry the out-of-clinic name, formatted
                // location, date, location type, duration, device used and the user's name and
                // educator label.
                TeamFields teamFields = new TeamFields();
                teamFields.teamName = presenter.activity.getOutOfClinicActivity().getName();
                teamFields.teamCode = DateUtils.formatLocation(presenter.activity.getOutOfClinicActivity().getLocationDocument());
                teamFields.teamLocalId = presenter.activity.getActivityDateInMs();
                teamFields.teamRemoteName = presenter.activity.getOutOfClinicActivity().getLocationType();
                teamFields.teamRemoteId = DateUtils.getActivityDuration(presenter.activity, presenter.activity.getEndTimeInMs());
                teamFields.productName = presenter.activity.getDeviceUsed();
                User user = UserRepository.getInstance().findByAuthToken();
                if (user != null) {
                    teamFields.productCode = user.getFullName();
                    teamFields.productCategory = UserRepository.getInstance().getEducatorTypeLabel(user);
                }
                activityRecord.team = teamFields;
                break;
            }
        }

        BaseSummaryFragment fragment = null;

        // Both types in a pair get the same header fragment class, and each fragment receives the
        // record through its presenter field before it is placed.
        switch (presenter.summaryType) {
            case 1:
            case 2: {
                fragment = new SalesHeaderFragment();
                fragment.presenter = activityRecord;
                break;
            }
            case 3:
            case 4: {
                fragment = new ClinicDoctorHeaderFragment();
                fragment.presenter = activityRecord;
                break;
            }
            case 5:
            case 6: {
                fragment = new CounsellingHeaderFragment();
                fragment.presenter = activityRecord;
                break;
            }
            case 7:
            case 8: {
                fragment = new OutOfClinicHeaderFragment();
                fragment.presenter = activityRecord;
                break;
            }
        }

        DateUtils.replaceFragment(fragment, getSupportFragmentManager(), R.id.frm_fragment_container, null);

        presenter = getPresenter();
        // Picks which cards to show, hide and load: types 1 and 2 show attendees, prescription and
        // clinic cards, types 3 and 4 hide attendees, types 5 and 6 keep the counselling card,
        // types 7 and 8 keep the out-of-clinic card.
        switch (presenter.summaryType) {
            case 1:
            case 2: {
                ((ActivitySummaryView) presenter.view).showClinicAttended();
                ((ActivitySummaryView) presenter.view).showPrescriptionLayout();
                ((ActivitySummaryView) presenter.view).showClinicLayout();
                presenter.loadAttendees();
                presenter.loadPatientCounts();
                presenter.loadProductCounts();
                ((ActivitySummaryView) presenter.view).hideDoctorCounsellingLayout();
                ((ActivitySummaryView) presenter.view).hideOutOfClinicDoctorLayout();
                break;
            }
            case 3:
            case 4: {
                presenter.loadPatientCounts();
                ((ActivitySummaryView) presenter.view).showTeamContent();
                ((ActivitySummaryView) presenter.view).hideDoctorCounsellingLayout();
                ((ActivitySummaryView) presenter.view).hideOutOfClinicDoctorLayout();
                break;
            }
            case 5:
            case 6: {
                presenter.loadAttendees();
                presenter.loadPatientCounts();
                ((ActivitySummaryView) presenter.view).showDeviceChangeList(presenter.activitySummary.getDoctorSpecialityCounts());
                ((ActivitySummaryView) presenter.view).showPatientDoctorList(presenter.activitySummary.getPatientsWithReferredDoctor());
                ((ActivitySummaryView) presenter.view).hideOutOfClinicDoctorLayout();
                break;
            }
            case 7:
            case 8: {
                presenter.loadAttendees();
                presenter.loadPatientCounts();
                ((ActivitySummaryView) presenter.view).showDoctorCounts(new ActivitySummaryPresenter.DoctorCounts(presenter.activitySummary.getTotalDoctorCount(),
                        presenter.activitySummary.getTotalPatientCount(), presenter.activitySummary.getDoctorsWithPatientCount()));
                ((ActivitySummaryView) presenter.view).hideDoctorCounsellingLayout();
                break;
            }
        }

        // The second split does not follow the pairs: type 4, reached from type 2, joins types 1,
        // 3, 5 and 7, which hide the clinic and prescription layouts, while types 2, 6 and 8 show
        // the rating, business ratios and team business.
        switch (presenter.summaryType) {
            case 1:
            case 5:
            case 7:
            case 3:
            case 4:
                ((ActivitySummaryView) presenter.view).showSummaryContent();
                ((ActivitySummaryView) presenter.view).hideEmptyState();
                break;

            case 2:
            case 6:
            case 8:
                ((ActivitySummaryView) presenter.view).showRating(presenter.activitySummary.getRating());
                ((ActivitySummaryView) presenter.view).showRatios(new ActivitySummaryPresenter.Ratios(presenter.activitySummary.getTotalBusinessAmount(), presenter.activitySummary.getCiplaBusinessAmount(), presenter.activitySummary.getNonCiplaBusinessAmount()));
                ((ActivitySummaryView) presenter.view).showTeamBusiness(presenter.activitySummary.getTeamBusinesses());
                presenter.loadProductCounts();
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back: {
                int summaryType = getPresenter().summaryType;
                // Types 1 to 4 are the two-step summaries, and a visible close button marks the
                // second step because only Next shows it.
                boolean clinicSummary = summaryType == 1 || summaryType == 2 || summaryType == 3 || summaryType == 4;
                if (clinicSummary && btnClose.getVisibility() == View.VISIBLE) {
                    // Go back from the detailed step to the first step
                    ActivitySummaryPresenter activitySummaryPresenter = getPresenter();
                    // Back maps 3 to 1 and 4 to 2, then restores the first-step buttons before
                    // reloading.
                    if (activitySummaryPresenter.summaryType == 3) {
                        activitySummaryPresenter.summaryType = 1;
                    } else if (activitySummaryPresenter.summaryType == 4) {
                        activitySummaryPresenter.summaryType = 2;
                    }
                    btnClose.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                    loadSummary();
                    break;
                }
                // Any other case, including the first step, falls through to the normal back
                // behaviour.
                onBackPressed();
                break;
            }
            case R.id.btn_save:
            case R.id.btn_next: {
                ActivitySummaryPresenter activitySummaryPresenter = getPresenter();

                // Next moves 1 to 3 and 2 to 4; any other type keeps its value, yet the buttons
                // still swap and the summary reloads, so type 5 stays 5 with close shown.
                if (activitySummaryPresenter.summaryType == 1) {
                    activitySummaryPresenter.summaryType = 3;
                } else if (activitySummaryPresenter.summaryType == 2) {
                    activitySummaryPresenter.summaryType = 4;
                }
                // Hiding next and showing close is what Back later reads to detect the second
                // step.
                btnNext.setVisibility(View.GONE);
                btnClose.setText("Close");
                btnClose.setVisibility(View.VISIBLE);
                loadSummary();
                break;
            }

            case R.id.btn_close:
                // Close ends the screen.
                finish();
                break;
        }
    }

    @Override
    public void showClinicLayout() {
        layoutClinic.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOutOfClinicDoctorLayout() {
        layoutDoctorOutOfClinic.setVisibility(View.GONE);
    }

    @Override
    public void hideDoctorCounsellingLayout() {
        layoutDoctorCounselling.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the presenter has no activity, the return keeps setContentView, initViews and
        // showEmptyState from running.
        if (getPresenter().activity == null) {
            showNoActivity();
            return;
        }
        setContentView(R.layout.activity_summary_detail);
        // Both branches run initViews and then showEmptyState; only the requested orientation
        // differs.
        if (getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initViews();
            showEmptyState();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            initViews();
            showEmptyState();
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideEmptyState() {
        // Hides the prescription layout. showPrescriptionLayout shows it again.
        layoutPrescription.setVisibility(View.GONE);
    }

    @Override
    public void showPrescriptionLayout() {
        layoutPrescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSummaryTitle(@StringRes int resourceId) {
        // loadSummary uses this to set a title for each summary type.
        toolbarTitle.setText(resourceId);
    }

    @Override
    public void showClinicAttended() {
        layoutClinicAttended.setVisibility(View.VISIBLE);
    }
}
