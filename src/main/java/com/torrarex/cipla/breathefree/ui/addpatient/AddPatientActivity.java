/*
 * Gathers the form into this activity's fields (name, mobile, birthDate, age and the picked
 * options) through view listeners and picker dialogs, and keeps the chosen patient and doctor on
 * the ConsentPresenter. The presenter's results (search hits, visit history, OTP sent or failed,
 * OTP verified) come back through the ConsentView methods, which switch to the UI thread before
 * touching views. The save paths shown here all end in savePatient, which writes the patient and
 * at most one visit for the current activity, then finishes with RESULT_OK. patientId and otpId
 * are set by one step and read by a later one, so that order must hold.
 */
package com.torrarex.cipla.breathefree.ui.addpatient;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.constants.CommonOptionType;
import com.torrarex.cipla.breathefree.data.remote.model.PatientConsentOtpVerifyRequest;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.addpatient.listeners.ActionDialogListener;
import app.addpatient.listeners.CancelDismissListener;
import app.addpatient.listeners.ClearDobListener;
import app.addpatient.listeners.ClearPhoneListener;
import app.addpatient.listeners.ConsentPresenter;
import app.addpatient.listeners.ConsentView;
import app.addpatient.listeners.OwnMobileToggleListener;
import app.addpatient.listeners.OwnerTypeListener;
import app.addpatient.listeners.PhoneTypeListener;
import app.addpatient.listeners.RetryDialogListener;
import app.addpatient.listeners.SaveClickListener;
import app.consent.ui.ConsentDialog;
import app.data.repository.ActivityRepository;
import app.data.repository.CommonOptionRepo;
import app.data.repository.OccupationRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.UserRepository;
import app.ui.patient.search.PatientSearchAdapter;
import app.ui.patient.search.PatientVisitAdapter;
import app.util2.DateUtils;
import data.local.dao.OccupationDao;
import data.local.dao.PatientVisitDao;

import java.util.Calendar;
import java.util.List;

/**
 * Adds a patient to the running activity, or completes the consent of one ("activity_id", and
 * "patient_id" from the visit grid or "dummy-patient" from the questionnaire); started by the
 * running activity's visit grid with request code 13. A patient may be looked up on the server
 * first; a new or consent-pending patient gives consent by OTP or signature (ConsentDialog) before
 * the visit's questionnaire opens.
 */
public class AddPatientActivity extends BaseActivity<ConsentPresenter> implements ConsentView,
        PatientSearchAdapter.OnPatientSelectListener, ConsentDialog.ConsentListener,
        View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public static final String TAG = AddPatientActivity.class.getSimpleName();
    public static final String TAG3 = TAG + "-dummy-patient";

    public EditText searchInput;
    public EditText nameInput;
    public RadioGroup genderGroup;
    public CheckBox ageEntryCheckBox;
    public EditText dobInput;
    public EditText ageInput;
    public EditText mobileInput;
    public RadioGroup mobileOwnerGroup;
    public RadioGroup mobileTypeGroup;
    public EditText occupationInput;
    public EditText smokingTypeInput;
    public EditText doctorInput;
    public EditText otherDetailsInput;
    public Button submitButton;
    public RecyclerView patientList;
    public RecyclerView historyList;
    /**
     * Built with the field so onCreate can attach it; onVisitsSynced replaces its visits and
     * redraws it.
     */
    public PatientVisitAdapter historyAdapter = new PatientVisitAdapter();

    public String name;
    public String otherDetails;
    public String mobileNumber;
    /**
     * Owner and phone type that savePatient writes unless the radio group listeners change them.
     */
    public String mobileOwnerType = "OWN_MOBILE_NUMBER";
    public String mobileType = "SMART_PHONE";
    /**
     * Empty rather than null by default, and fillPatient maps a null occupation to empty as well.
     */
    public String occupation = "";
    public String smokingType;
    /**
     * Years, with months as a fraction when set from a birth date, or the typed number in age
     * entry; 0 means no age.
     */
    public float age;
    /**
     * Milliseconds; 0 means unset, and the date picker then opens on today.
     */
    public long birthDate;

    public Activity currentActivity;
    /**
     * Set by savePatient from the stored patient and read afterwards by proceedOffline.
     */
    public Long patientId;
    /**
     * The consent dialog of the last OTP request, and the id the server gave that OTP.
     */
    public ConsentDialog otpDialog;
    public Long otpId;
    /**
     * The text of the last server search.
     */
    public String searchQuery;
    /**
     * True once the server has accepted the OTP typed in the consent dialog.
     */
    public boolean consentVerified;
    /**
     * Set back to false by both visit history callbacks.
     */
    public boolean historyLoading;

    /**
     * Typed age (age entry mode): the birth date is the same day that many years ago.
     */
    public TextWatcher ageTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes made while the field is disabled leave age and birthDate as they are.
            if (ageInput.isEnabled()) {
                age = s.length() > 0 ? Float.parseFloat(s.toString()) : 0F;
                Calendar calendar = Calendar.getInstance();
                // The cast drops the fraction: an age of 34.7 goes back 34 years from today,
                // keeping today's month and day.
                calendar.add(Calendar.YEAR, -(int) age);
                // An empty or zero age clears the birth date instead of setting it to today.
                birthDate = age != 0F ? calendar.getTimeInMillis() : 0L;
            }
        }
    };

    @NonNull
    @Override
    public ConsentPresenter getPresenterFromIntent(@Nullable Intent intent) throws NullIntentArgumentException {
        // activity_id is required here; onCreate reads its value to load the current activity.
        if (intent == null || !intent.hasExtra("activity_id")) {
            throw new NullIntentArgumentException();
        }
        // patient_id wins, then dummy-patient, then -1; with neither extra, -1 becomes null and
        // the presenter starts without a patient.
        long id = intent.getLongExtra("patient_id", intent.getLongExtra("dummy-patient", -1L));
        return new ConsentPresenter(id != -1L ? id : null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patient);
        setupToolbar(false, getString(R.string.addpatient_title), null);
        // savePatient and activityDoctor use currentActivity without a null check, so the id must
        // name a stored activity.
        currentActivity = ActivityRepository.getInstance().findById(getIntent().getLongExtra("activity_id", -1L));
        searchInput = findViewById(R.id.edt_search);
        nameInput = findViewById(R.id.edt_name);
        genderGroup = findViewById(R.id.rg_gender);
        ageEntryCheckBox = findViewById(R.id.cb_age_direct_entry);
        dobInput = findViewById(R.id.edt_dob);
        ageInput = findViewById(R.id.edt_age);
        mobileInput = findViewById(R.id.edt_mobile);
        mobileOwnerGroup = findViewById(R.id.rg_mobile_owner);
        mobileTypeGroup = findViewById(R.id.rg_mobile_type);
        occupationInput = findViewById(R.id.edt_occupation);
        smokingTypeInput = findViewById(R.id.edt_smoking);
        doctorInput = findViewById(R.id.edt_doctor);
        otherDetailsInput = findViewById(R.id.edt_other_details);
        submitButton = findViewById(R.id.btn_submit);
        patientList = findViewById(R.id.rv_patients);
        patientList.setLayoutManager(new LinearLayoutManager(this));
        historyList = findViewById(R.id.rv_patient_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);

        ageEntryCheckBox.setOnCheckedChangeListener(new OwnMobileToggleListener(this));
        dobInput.setOnClickListener(this);
        ageInput.addTextChangedListener(ageTextWatcher);
        mobileOwnerGroup.setOnCheckedChangeListener(new OwnerTypeListener(this));
        mobileTypeGroup.setOnCheckedChangeListener(new PhoneTypeListener(this));
        occupationInput.setOnClickListener(this);
        smokingTypeInput.setOnClickListener(this);
        doctorInput.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        submitButton.setOnClickListener(new SaveClickListener(this));

        // When the presenter already holds a patient from the intent's id, the form starts filled
        // with that patient.
        if (getPresenter().selectedPatient != null) {
            fillPatient(getPresenter().selectedPatient);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edt_dob) {
            Calendar calendar = Calendar.getInstance();
            // Opens on the current birth date, or on today when none is set.
            if (birthDate != 0L) {
                calendar.setTimeInMillis(birthDate);
            }
            DatePickerDialog picker = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Future dates cannot be picked as a birth date.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            picker.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.consent_clear), new ClearDobListener(this));
            picker.show();
        } else if (id == R.id.edt_occupation) {
            // Only active occupations, in their configured order; the dialog's index maps straight
            // into this list.
            List<Occupation> occupations = OccupationRepository.instance.occupationDao.queryBuilder()
                    .where(OccupationDao.Properties.Active.eq(true))
                    .orderAsc(OccupationDao.Properties.OccupationOrder).list();
            String[] names = new String[occupations.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = occupations.get(i).getOccupationName();
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                // The picked text is shown and also kept in occupation for savePatient.
                occupation = names[which];
                occupationInput.setText(names[which]);
                occupationInput.setError(null);
            }).show();
        } else if (id == R.id.edt_smoking) {
            List<CommonOption> options = CommonOptionRepo.getInstance().getActiveOptionsByKey(CommonOptionType.SMOKING_TYPE);
            String[] types = new String[options.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = options.get(i).getValue();
            }
            new AlertDialog.Builder(this).setItems(types, (dialog, which) -> {
                smokingType = types[which];
                smokingTypeInput.setText(types[which]);
                smokingTypeInput.setError(null);
            }).show();
        } else if (id == R.id.edt_doctor) {
            // Unlike occupation, the picked Doctor object is kept on the presenter, where
            // activityDoctor looks first.
            List<Doctor> doctors = getPresenter().getDoctors();
            String[] names = new String[doctors.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = doctors.get(i).getFullName();
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                getPresenter().doctor = doctors.get(which);
                doctorInput.setText(names[which]);
                doctorInput.setError(null);
            }).setNeutralButton(R.string.consent_clear, new ClearPhoneListener(this)).show();
        } else if (id == R.id.btn_search) {
            // Trimmed, so a query of only spaces sends no request and shows no progress.
            searchQuery = searchInput.getText().toString().trim();
            if (!searchQuery.isEmpty()) {
                showProgress();
                getPresenter().fetchPatients(searchQuery, null, "0");
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set keeps the current time of day; month is zero-based, as the picker gives it.
        calendar.set(year, month, dayOfMonth);
        setBirthDate(calendar.getTimeInMillis());
    }

    /**
     * Shows the birth date and keeps the age in years (months as a fraction) that goes with it.
     */
    public void setBirthDate(long millis) {
        birthDate = millis;
        // A birth date 30 years and 6 months ago gives 30 + 6 / 12 = 30.5.
        int[] yearsAndMonths = DateUtils.getYearsAndMonthsSince(millis);
        age = yearsAndMonths[0] + yearsAndMonths[1] / 12F;
        dobInput.setText(DateUtils.formatDate(millis));
        dobInput.setError(null);
    }

    public void onDoctorCleared() {
        // activityDoctor then falls back to the activity's own doctor.
        getPresenter().doctor = null;
    }

    /**
     * Goes on without consent when the OTP could not be sent.
     */
    public void confirmAction() {
        // false: the patient is saved as consent-pending, but no questionnaire opens.
        proceedOffline(false);
    }

    /**
     * Asks for the OTP again.
     */
    public void retry() {
        // Resends to the number kept in mobileNumber from the form.
        getPresenter().requestOtp(mobileNumber);
        showProgress();
    }

    public boolean isOnline() {
        return DateUtils.isNetworkAvailable(this);
    }

    /**
     * Enables or disables the form; with save, the patient (who needs no new consent) is saved and
     * the visit opens.
     */
    public void updateFormState(boolean enabled, boolean save) {
        View[] inputs = {searchInput, nameInput, ageEntryCheckBox, dobInput, mobileInput, occupationInput,
                smokingTypeInput, doctorInput, otherDetailsInput};
        for (View input : inputs) {
            input.setEnabled(enabled);
        }
        // Each radio button is changed on its own, since setEnabled on a ViewGroup does not pass
        // to its children.
        for (RadioGroup group : new RadioGroup[]{genderGroup, mobileOwnerGroup, mobileTypeGroup}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setEnabled(enabled);
            }
        }
        if (save) {
            // Saved with consent given and the questionnaire opened; savePatient also closes this
            // screen.
            savePatient(true, true);
        }
    }

    /**
     * Goes on without consent: the patient is saved consent-pending with a visit on the grid, and
     * is added to the patients whose server visits are still to be fetched.
     */
    public void proceedOffline(boolean openQuestionnaire) {
        // savePatient sets patientId, so the lookup below must come after it; its finish call only
        // schedules the close, so this line still runs.
        savePatient(false, openQuestionnaire);
        getPresenter().addPendingPatient(PatientRepository.getInstance().findById(patientId));
    }

    /**
     * Saves the form into the selected patient (or a new one), with consent given or pending, and
     * its visit in the current activity; then opens the visit's questionnaire if asked and closes.
     */
    public void savePatient(boolean consentGiven, boolean openQuestionnaire) {
        ConsentPresenter presenter = getPresenter();
        // Without a selected patient a new one is made; its null id marks it as never stored.
        Patient patient = presenter.selectedPatient != null ? presenter.selectedPatient : new Patient();
        boolean firstVisit = patient.getId() == null;
        // Splits at the first space only: "Asha Rani Devi" gives first name "Asha" and last name
        // "Rani Devi"; a single word leaves the last name empty.
        String[] names = name.split(" ", 2);
        patient.setFirstName(names[0]);
        patient.setLastName(names.length > 1 ? names[1] : "");
        // Any choice other than female, including none, is saved as MALE.
        patient.setGender(genderGroup.getCheckedRadioButtonId() == R.id.rb_female ? "FEMALE" : "MALE");
        patient.setBirthDate(birthDate);
        patient.setContactNo(mobileNumber);
        patient.setMobileNumberOwner(mobileOwnerType);
        patient.setPhoneType(mobileType);
        patient.setOccupation(occupation);
        patient.setSmokingHistory(smokingType);
        // Pending is the inverse of consentGiven, so an existing patient can move either way.
        patient.setIsConsentPending(!consentGiven);
        patient.setActive(true);
        if (firstVisit) {
            // The user's trimmed code followed by the current milliseconds, e.g. "ABC" and 12345
            // give "ABC12345".
            patient.setCode(UserRepository.getInstance().findByAuthToken().getCode().trim() + System.currentTimeMillis());
            patient.setCreationTimeInMs(System.currentTimeMillis());
            patient.setGeography(currentActivity.getGeographyDocument());
            PatientRepository.getInstance().dao.insert(patient);
        } else {
            PatientRepository.getInstance().dao.update(patient);
        }
        // Read after insert, so it relies on the insert giving the new patient its id.
        patientId = patient.getId();

        // An existing visit for this patient and activity is reused, so saving again adds no
        // duplicate.
        PatientVisit visit = PatientVisitRepo.getInstance().findByPatientAndActivity(patientId, currentActivity.getId());
        if (visit == null) {
            // The new visit gets the form's or the activity's doctor and whether this save created
            // the patient.
            visit = PatientVisitRepo.getInstance().createVisit(currentActivity, activityDoctor(), patient, firstVisit);
            PatientVisitRepo.getInstance().dao.insert(visit);
        }
        if (openQuestionnaire) {
            startActivity(QuestionnaireActivity.newIntent(this, visit.getId()));
        }
        // The result is set and the screen closed in both cases, so an opened questionnaire takes
        // this screen's place.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The doctor picked on the form, else the doctor the activity is held with.
     */
    public Doctor activityDoctor() {
        // Form choice first, then the clinic's doctor, then the out-of-clinic activity's doctor;
        // null when none applies.
        if (getPresenter().doctor != null) {
            return getPresenter().doctor;
        }
        if (currentActivity.getDoctorClinic() != null) {
            return currentActivity.getDoctorClinic().getDoctorDocument();
        }
        if (currentActivity.getOutOfClinicActivity() != null) {
            return currentActivity.getOutOfClinicActivity().getDoctorDocument();
        }
        return null;
    }

    /**
     * Fills the form with a patient picked from the search (or the consent-pending one), who is
     * then the one saved.
     */
    public void fillPatient(Patient patient) {
        // Set first, so a later save updates this patient instead of inserting a new one.
        getPresenter().selectedPatient = patient;
        nameInput.setText(patient.getFullName());
        genderGroup.check("FEMALE".equalsIgnoreCase(patient.getGender()) ? R.id.rb_female : R.id.rb_male);
        // Also recomputes age from the stored birth date.
        setBirthDate(patient.getBirthDate());
        mobileInput.setText(patient.getContactNo());
        // Any value but OTHERS_MOBILE_NUMBER checks the self button; likewise any phone type but
        // NORMAL_PHONE checks smartphone.
        mobileOwnerGroup.check("OTHERS_MOBILE_NUMBER".equals(patient.getMobileNumberOwner())
                ? R.id.rb_mobile_owner_other : R.id.rb_mobile_owner_self);
        mobileTypeGroup.check("NORMAL_PHONE".equals(patient.getPhoneType())
                ? R.id.rb_mobile_type_normal : R.id.rb_mobile_type_smart);
        // A null occupation becomes empty, matching the field's default.
        occupation = patient.getOccupation() != null ? patient.getOccupation() : "";
        occupationInput.setText(occupation);
        smokingType = patient.getSmokingHistory();
        smokingTypeInput.setText(smokingType);
    }

    public void hidePatientList() {
        patientList.setVisibility(View.GONE);
    }

    @Override
    public void showPatients(List<Patient> patients, String passedDoctorCode) {
        // These callbacks switch to the UI thread before touching views, so the presenter can call
        // them from any thread.
        runOnUiThread(() -> {
            hideProgress();
            // A new adapter per search replaces the old results; a pick comes back through
            // OnPatientSelectListener.
            patientList.setAdapter(new PatientSearchAdapter(patients, this));
            patientList.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onPatientsFailed() {
        runOnUiThread(() -> {
            hideProgress();
            showMessage("No patient found");
        });
    }

    @Override
    public void onVisitsSynced() {
        runOnUiThread(() -> {
            historyLoading = false;
            Patient patient = getPresenter().selectedPatient;
            // Reads the selected patient's visits from the local database rather than from the
            // callback, so selectedPatient must be set and stored.
            historyAdapter.visits = PatientVisitRepo.getInstance().dao.queryBuilder()
                    .where(PatientVisitDao.Properties.PatientId.eq(patient.getId())).list();
            historyAdapter.notifyDataSetChanged();
            historyList.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_history_label).setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onVisitsFailed() {
        // Only the loading flag changes; no message is shown.
        runOnUiThread(() -> historyLoading = false);
    }

    @Override
    public void showPendingPatients(List<Patient> pendingPatients) {
    }

    @Override
    public void showPatientVisit(PatientVisit patientVisit, Long patientId, boolean isWebSync) {
    }

    @Override
    public void onOtpSent(PatientConsentOtpVerifyRequest response) {
        runOnUiThread(() -> {
            // Kept for onVerifyOtpClick, which sends it with the typed code.
            otpId = response.getId();
            // Reset so an OTP accepted earlier does not count for the new one.
            consentVerified = false;
            // The dialog gets this screen as both context and listener, plus the current age and
            // name.
            otpDialog = new ConsentDialog(this, this, true, age, name);
        });
    }

    /**
     * Offers to ask for the OTP again or to go on without consent.
     */
    @Override
    public void onOtpFailed() {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setMessage("Could not send the OTP")
                .setPositiveButton("Retry", new RetryDialogListener(this))
                .setNeutralButton("Continue", new ActionDialogListener(this))
                .setNegativeButton(R.string.dialog_btn_cancel, CancelDismissListener.INSTANCE)
                .show());
    }

    @Override
    public void onVerifyOtpClick(String otp) {
        // Sends the id from the last onOtpSent; before any OTP was sent it is still null.
        getPresenter().verifyOtp(otpId, otp);
    }

    @Override
    public void setConsentVerified(boolean verified) {
        consentVerified = verified;
    }

    @Override
    public void showMessage(String message) {
        // Forwarded to BaseActivity's showMessage on the UI thread.
        runOnUiThread(() -> AddPatientActivity.super.showMessage(message));
    }

    @Override
    public void showEmptyState() {
    }
}
