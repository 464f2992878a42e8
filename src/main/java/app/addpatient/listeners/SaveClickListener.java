/*
 * Handles the save tap on the add-patient form: copies the trimmed inputs into the activity,
 * validates every field, and starts the consent step only if all checks pass. The presenter's
 * selected patient picks the path, and the date-of-birth check also queries the patient DAO for
 * active patients with the same mobile number.
 */
package app.addpatient.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.ui.addpatient.AddPatientActivity;

import app.util.LayoutUtils;
import app.util2.DateUtils;

import app.data.repository.PatientRepository;

import data.local.dao.PatientDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Calendar;

public final class SaveClickListener implements View.OnClickListener {
    public final AddPatientActivity activity;

    public SaveClickListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddPatientActivity activity = this.activity;
        activity.name = LayoutUtils.getTrimmedText(activity.nameInput);
        activity.otherDetails = LayoutUtils.getTrimmedText(activity.otherDetailsInput);
        activity.mobileNumber = LayoutUtils.getTrimmedText(activity.mobileInput);
        // Owner and phone type are read again from the radio groups here: anything but the self or
        // smart button, including no selection, counts as the other option.
        if (activity.mobileOwnerGroup.getCheckedRadioButtonId() == R.id.rb_mobile_owner_self) {
            activity.mobileOwnerType = "OWN_MOBILE_NUMBER";
        } else {
            activity.mobileOwnerType = "OTHERS_MOBILE_NUMBER";
        }
        if (activity.mobileTypeGroup.getCheckedRadioButtonId() == R.id.rb_mobile_type_smart) {
            activity.mobileType = "SMART_PHONE";
        } else {
            activity.mobileType = "NORMAL_PHONE";
        }
        // isValid collects every check; each failure marks its own field and the checks go on, so
        // all errors show after one tap.
        boolean isValid;
        if (activity.name.isEmpty()) {
            activity.nameInput.setError("Name cannot be empty");
            isValid = false;
        } else if (DateUtils.isAlphabetic(activity.name.replaceAll(" ", ""))) {
            isValid = true;
        } else {
            activity.nameInput.setError("Invalid entry");
            isValid = false;
        }
        // An empty mobile number passes; a filled one fails if it starts with '0', e.g.
        // 0987654321, or has fewer than ten characters, e.g. 98765.
        if (!activity.mobileNumber.isEmpty()) {
            if (activity.mobileNumber.charAt(0) == '0') {
                activity.mobileInput.setError("Invalid mobile number");
                isValid = false;
            } else if (activity.mobileNumber.length() < 10) {
                activity.mobileInput.setError("Invalid mobile number");
                isValid = false;
            }
        }
        // occupation must not be null here, since isEmpty is called on it directly.
        if (activity.occupation.isEmpty()) {
            activity.occupationInput.setError("Please select occupation");
            isValid = false;
        }
        String smokingType = activity.smokingType;
        if (smokingType == null || smokingType.isEmpty()) {
            activity.smokingTypeInput.setError("Please select smoking type");
            isValid = false;
        }
        float age = activity.age;
        // A birth date counts only when both birthDate and age are nonzero; if either is 0,
        // control goes to the "Please select date of birth" branch.
        if (activity.birthDate != 0L && age != 0.0F) {
            Calendar birthCalendar = Calendar.getInstance();
            birthCalendar.setTimeInMillis(activity.birthDate);
            // The duplicate check runs only for a new patient, that is with no selectedPatient,
            // who has a mobile number.
            if (((ConsentPresenter) activity.getPresenter()).selectedPatient == null && !activity.mobileNumber.isEmpty()) {
                PatientRepository repository = PatientRepository.getInstance();
                String mobileNumber = activity.mobileNumber;
                WhereCondition activeCondition = PatientDao.Properties.Active.eq(Boolean.TRUE);
                WhereCondition contactCondition = PatientDao.Properties.ContactNo.eq(mobileNumber);
                QueryBuilder<Patient> queryBuilder = repository.dao.queryBuilder();
                queryBuilder.where(activeCondition, contactCondition);
                // Another active patient with the same mobile number must not share the birth date
                for (Patient patient : queryBuilder.list()) {
                    Calendar patientCalendar = Calendar.getInstance();
                    patientCalendar.setTimeInMillis(patient.getBirthDate());
                    // Year, month and day are compared in the default time zone, so two birth
                    // timestamps on the same local day match whatever their time of day.
                    if (birthCalendar.get(Calendar.YEAR) == patientCalendar.get(Calendar.YEAR)
                            && birthCalendar.get(Calendar.MONTH) == patientCalendar.get(Calendar.MONTH)
                            && birthCalendar.get(Calendar.DAY_OF_MONTH) == patientCalendar.get(Calendar.DAY_OF_MONTH)) {
                        activity.dobInput.setError("DOB cannot be same for same mobile no.");
                        activity.showMessage("DOB cannot be same for same mobile no.");
                        isValid = false;
                    }
                }
            }
        } else {
            activity.dobInput.setError("Please select date of birth");
            isValid = false;
        }
        // Counselling activities need a doctor chosen in the presenter.
        if (activity.currentActivity.getType().equals("counselling")
                && ((ConsentPresenter) activity.getPresenter()).doctor == null) {
            activity.doctorInput.setError("Please select a doctor");
            isValid = false;
        }
        // Out-of-clinic activities need one too, unless a doctor document is already attached or
        // the out-of-clinic type is Canopy.
        if (activity.currentActivity.getType().equals("out_of_clinic")
                && activity.currentActivity.getOutOfClinicActivity().getDoctorDocument() == null
                && !activity.currentActivity.getOutOfClinicActivity().getType().equals("Canopy")
                && ((ConsentPresenter) activity.getPresenter()).doctor == null) {
            activity.doctorInput.setError("Please select a doctor");
            isValid = false;
        }
        if (isValid) {
            if (((ConsentPresenter) activity.getPresenter()).selectedPatient == null) {
                // New patient: the form state is updated, the button is relabelled for consent
                // with no icons, and its width is wrap_content on portrait-only devices or 300
                // pixels otherwise.
                activity.updateFormState(false, false);
                activity.submitButton.setText(R.string.btn_get_consent);
                if (activity.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
                    activity.submitButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    activity.submitButton.getLayoutParams().width = 300;
                }
                activity.submitButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // When online with a mobile number, an OTP is requested and progress is shown;
                // otherwise proceedOffline(false) continues without one.
                if (activity.isOnline() && !activity.mobileNumber.isEmpty()) {
                    ((ConsentPresenter) activity.getPresenter()).requestOtp(activity.mobileNumber);
                    activity.showProgress();
                } else {
                    activity.proceedOffline(false);
                }
            } else if (((ConsentPresenter) activity.getPresenter()).selectedPatient.isConsentPending()) {
                activity.updateFormState(false, false);
                if (activity.isOnline() && !activity.mobileNumber.isEmpty()) {
                    ((ConsentPresenter) activity.getPresenter()).requestOtp(activity.mobileNumber);
                    activity.showProgress();
                } else {
                    activity.proceedOffline(false);
                }
            } else {
                // Any other existing patient only gets updateFormState(false, true).
                activity.updateFormState(false, true);
            }
        }
    }
}
