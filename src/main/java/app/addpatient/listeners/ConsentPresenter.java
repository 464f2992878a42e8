/*
 * Drives the patient consent screen: it requests and verifies a consent OTP over the remote API,
 * searches patients by mobile number or code, downloads a found patient's visits into the local
 * visit store, and records consents locally, queuing them for sync. Each network call is enqueued
 * asynchronously, and its reply lands in a callback field or inner class that reports back through
 * the attached ConsentView after checking that a view is attached. Patients picked without consent
 * are kept as a JSON list in shared preferences under PENDING_PATIENTS, and a successful visit
 * fetch removes that patient from the list. doctorCode is shared state: both the search and the
 * visit requests write it, and it is read when search results are shown.
 */
package app.addpatient.listeners;

import android.os.AsyncTask;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.remote.model.PatientConsentOtpCallRequest;
import com.torrarex.cipla.breathefree.data.remote.model.PatientConsentOtpVerifyRequest;
import com.torrarex.cipla.breathefree.data.remote.model.WePatient;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientVisit;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;
import com.torrarex.neebalsync.IncorrectDataException;

import app.analytics.FirebaseEventTracker;
import app.sharedprefs.SharedPrefs;
import app.sync.mapper.PatientConverter;
import app.sync.mapper.PatientVisitMapper;
import app.network.ApiClient;
import app.network.AuthenticatedCallback;
import app.data.repository.DoctorRepository;
import app.data.repository.LocationRepository;
import app.data.repository.ConsentDao;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.PendingPatientsTypeToken;
import app.data.repository.SyncQueue;
import app.data.repository.UserSession;
import app.location.ui.MvpView;
import app.clinic.doctors.DoctorsPresenter;
import app.metrics.LogUtils;

import app.util2.DateUtils;

import data.local.dao.PatientVisitDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsentPresenter extends DoctorsPresenter<ConsentView> {
    public Doctor doctor;
    public Activity activity;
    public Patient selectedPatient;
    public String tag = ConsentPresenter.class.getSimpleName();
    public Patient currentPatient;
    public List<Patient> pendingPatients;
    public DoctorsLoader doctorsLoader = new DoctorsLoader();
    public String doctorCode;

    public boolean initialized = true;

    /**
     * Callbacks guard their view calls with isViewAttached. After detachView clears the view,
     * replies that arrive later do not reach the screen.
     */
    @Override
    public void attachView(ConsentView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public List<Location> getLocations() {
        return LocationRepository.getInstance().getActiveLocations();
    }

    /**
     * Runs synchronously on the calling thread and returns available master doctors. The
     * background DoctorsLoader queries active master doctors instead.
     */
    @Override
    public List<Doctor> getDoctors() {
        return DoctorRepository.getInstance().getAvailableMasterDoctors();
    }

    /**
     * Sends the phone number with the session's authorization header. The reply is handled by
     * otpCallback.
     */
    public void requestOtp(String phoneNumber) {

        Call<PatientConsentOtpVerifyRequest> resendOtpCall = ApiClient.createApiService().requestPatientConsentOtp(UserSession.getInstance()
                .getAuthorizationHeader(), new PatientConsentOtpCallRequest(phoneNumber));
        resendOtpCall.enqueue(otpCallback);
    }

    /**
     * Success means a body whose otpStatus equals "sent" in any case, e.g. "SENT" or "Sent". That
     * response goes to onOtpSent, and verifyOtp later needs its id. A null or other status calls
     * onOtpFailed without a message, while a missing body also shows an error message.
     */
    public Callback<PatientConsentOtpVerifyRequest> otpCallback = new AuthenticatedCallback<PatientConsentOtpVerifyRequest>() {
        @Override
        public void onFailure(Call<PatientConsentOtpVerifyRequest> call, Throwable t) {
            t.getMessage();
            // Transport or conversion failures show a message and call onOtpFailed, but only while
            // a view is attached.
            if (isViewAttached()) {
                ((ConsentView) view).showMessage("Some error occurred while getting OTP");
                ((ConsentView) view).onOtpFailed();
            }
        }

        @Override
        public void handleResponse(Call<PatientConsentOtpVerifyRequest> call, Response<PatientConsentOtpVerifyRequest> response) {
            try {
                // checkViewAttached throws when no view is attached, and the empty catch below
                // turns that case into a silent no-op.
                ConsentPresenter.this.checkViewAttached();
                if (response.body() != null) {
                    PatientConsentOtpVerifyRequest otpResponse = response.body();
                    if (otpResponse.getOtpStatus() != null && otpResponse.getOtpStatus().equalsIgnoreCase("sent")) {
                        FirebaseEventTracker.getInstance().onOtpRequest();
                        ((ConsentView) view).onOtpSent(otpResponse);
                    } else {
                        ((ConsentView) view).onOtpFailed();
                    }

                } else {
                    ((ConsentView) view).showMessage("Some error occurred while getting OTP");
                    ((ConsentView) view).onOtpFailed();
                }
            } catch (MvpBasePresenter.MvpViewNotAttachedException e) {
            }
        }
    };

    /**
     * The stored doctorCode is overwritten here; a search reply sets it back to its own code before
     * use.
     */
    public void fetchPatientVisits(Patient patient, String passedDoctorCode) {
        doctorCode = passedDoctorCode;

        Call<List<WePatientVisit>> visitsFetchCall = ApiClient.createApiService().getPatientVisits(UserSession.getInstance()
                        .getAuthorizationHeader(),
                String.valueOf(patient.getRemoteId()), passedDoctorCode);

        // Each request gets its own VisitsCallback holding the patient, so the reply can drop that
        // patient from the pending list.
        visitsFetchCall.enqueue(new VisitsCallback(patient));
    }

    /**
     * Deserializes the PENDING_PATIENTS JSON with the type from PendingPatientsTypeToken. When
     * nothing is stored it returns a new empty ArrayList. Callers that change the result must
     * write it back, as addPendingPatient and VisitsCallback do.
     */
    public List<Patient> getPendingPatients() {
        PatientRepository patientRepository = PatientRepository.getInstance();
        String pendingJson = SharedPrefs.getInstance().getString("PENDING_PATIENTS", null);
        return pendingJson != null
                ? (List<Patient>) DateUtils.getInstance().fromJson(pendingJson, new PendingPatientsTypeToken(patientRepository).getType())
                : new ArrayList<>();
    }

    /**
     * Input of exactly 10 characters is logged to analytics as a mobile-number search, and any
     * other length as a patient-code search. The request sends inputText and code unchanged either
     * way.
     */
    public void fetchPatients(String inputText, String code, String passedDoctorCode) {
        if (inputText.length() == 10) {
            FirebaseEventTracker.getInstance().onSearchWithMobileNumber();
        } else {
            FirebaseEventTracker.getInstance().onSearchWithPatientCode();
        }
        doctorCode = passedDoctorCode;
        Call<List<WePatient>> currentCall = ApiClient.createApiService().searchPatients(UserSession.getInstance()
                .getAuthorizationHeader(), inputText, code, passedDoctorCode);
        // Captured per call so that overlapping searches each restore their own code. The wrapper
        // callback exists only to carry this value, and both of its methods delegate to
        // patientsCallback.
        final String searchDoctorCode = passedDoctorCode;
        currentCall.enqueue(new Callback<List<WePatient>>() {
            @Override
            public void onResponse(Call<List<WePatient>> call, Response<List<WePatient>> response) {
                doctorCode = searchDoctorCode;
                patientsCallback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<WePatient>> call, Throwable t) {
                patientsCallback.onFailure(call, t);
            }
        });
     }
     /**
      * Converts each server patient to a local Patient with PatientConverter and passes the list,
      * with doctorCode, to showPatients. The patients are not stored here.
      */
     public Callback<List<WePatient>> patientsCallback = new AuthenticatedCallback<List<WePatient>>() {
        @Override
        public void onFailure(Call<List<WePatient>> call, Throwable t) {
            call.toString();
            t.getMessage();
            if (isViewAttached()) {
                ((ConsentView) view).onPatientsFailed();
            }
        }

        @Override
        public void handleResponse(Call<List<WePatient>> call, Response<List<WePatient>> response) {
            call.toString();
            response.code();
            // An empty list is handled like a null body or a transport failure, so "no match" and
            // "error" both reach the view as onPatientsFailed.
            if (response.body() != null && !response.body().isEmpty()) {
                response.body().toString();
                List<WePatient> patientsFromWeb = response.body();
                List<Patient> localPatients = new ArrayList<>();
                PatientConverter patientConverter = new PatientConverter();

                if (patientsFromWeb != null) {
                    for (WePatient wePatient : patientsFromWeb) {
                        localPatients.add(patientConverter.toLocalPatient(wePatient));
                    }
                }

                // doctorCode is read at reply time; fetchPatients sets it to this search's own code
                // just before the reply is handed on.
                if (isViewAttached()) {
                    ((ConsentView) view).showPatients(localPatients, doctorCode);
                }
            } else {
                if (isViewAttached()) {
                    ((ConsentView) view).onPatientsFailed();
                }
            }
        }
    };

    /**
     * Sends the typed OTP with the id the OTP request returned; the reply goes to verifyCallback.
     */
    public void verifyOtp(Long otpId, String otp) {
        PatientConsentOtpVerifyRequest verifyRequest = new PatientConsentOtpVerifyRequest();
        verifyRequest.setId(otpId);
        verifyRequest.setOtp(otp);
        ApiClient.createApiService().verifyPatientConsentOtp(UserSession.getInstance()
                .getAuthorizationHeader(), verifyRequest).enqueue(verifyCallback);
    }

    /**
     * Stores a patient found by the server search (no local id yet) with the code the server gave
     * it, so its visits can be attached to it.
     */
    public void savePatientWithAppCode(Patient patient) {
        PatientRepository.getInstance().dao.insert(patient);
    }

    /**
     * Adds a patient that goes on without consent to the PENDING_PATIENTS list, whose visits are
     * fetched when it is picked from the search again.
     */
    public void addPendingPatient(Patient patient) {
        // Read-modify-write of the whole stored list: it is loaded, appended to and rewritten as
        // JSON. Adding the same patient twice leaves two entries.
        List<Patient> savedPendingPatients = getPendingPatients();
        savedPendingPatients.add(patient);
        SharedPrefs.getInstance().putString("PENDING_PATIENTS", DateUtils.getInstance().toJson(savedPendingPatients));
    }

    /**
     * True once selectedPatient is set, e.g. by the patientId constructor when the lookup finds a
     * patient.
     */
    public boolean hasPatient() {
        return selectedPatient != null;
    }

    /**
     * Receives DoctorsLoader's result through onPostExecute, on the main thread.
     */
    public interface DoctorsListener {
        /**
         * @param doctors the doctors loaded async
         */
        void onDoctorsLoaded(List<Doctor> doctors);
    }


    /**
     * Loads active master doctors off the main thread and delivers them to the first listener
     * passed to execute. At least one listener must be given, and any others are ignored.
     */
    public static class DoctorsLoader extends AsyncTask<DoctorsListener, Void, List<Doctor>> {
        public DoctorsListener listener;
        public List<Doctor> doctors;

        @Override
        public List<Doctor> doInBackground(DoctorsListener... listeners) {
            listener = listeners[0];
            // Queries only while doctors is null, so a list already set on the loader is returned
            // as is.
            if (doctors == null) {
                doctors = DoctorRepository.getInstance().getActiveMasterDoctors();
            }
            return doctors;
        }

        @Override
        public void onPostExecute(List<Doctor> doctors) {
            // AsyncTask runs this on the main thread, so the listener may update UI directly.
            listener.onDoctorsLoaded(doctors);
        }
    }


    /**
     * Bound to one patient per visit request. That patient is removed from the pending list once
     * its visits are stored.
     */
    public class VisitsCallback extends AuthenticatedCallback<List<WePatientVisit>> {
        public Patient patient;

        public VisitsCallback(Patient patient) {
            this.patient = patient;
        }

        @Override
        public void onFailure(Call<List<WePatientVisit>> call, Throwable t) {
            call.toString();
            t.getMessage();
            if (isViewAttached()) {
                ((ConsentView) view).onVisitsFailed();
            }
        }

        @Override
        public void handleResponse(Call<List<WePatientVisit>> call, Response<List<WePatientVisit>> response) {
            call.toString();
            response.code();
            // A null or empty visit list counts as failure, and the patient then stays in the
            // pending list.
            if (response.body() != null && !response.body().isEmpty()) {
                response.body().toString();
                List<WePatientVisit> visitsFromWeb = response.body();
                PatientVisitMapper patientVisitMapper = new PatientVisitMapper();
                PatientVisit patientVisit = null;

                if (visitsFromWeb != null) {
                    visitsFromWeb.size();
                    // Each server visit is mapped to a local PatientVisit and written with
                    // insertOrReplace, which replaces a row already stored under the same key.
                    for (WePatientVisit wePatientVisit : visitsFromWeb) {
                        patientVisit = patientVisitMapper.toLocalVisit(wePatientVisit);
                        PatientVisitDao visitDao = PatientVisitRepo.getInstance().dao;
                        visitDao.insertOrReplace(patientVisit);
                    }
                }


                // List.remove matches by Patient.equals and removes at most one entry. The
                // shortened list is then rewritten to PENDING_PATIENTS.
                if (patient != null) {
                    List<Patient> savedPendingPatients = getPendingPatients();
                    savedPendingPatients.remove(patient);
                    String pendingJson = DateUtils.getInstance().toJson(savedPendingPatients);
                    SharedPrefs.getInstance().putString("PENDING_PATIENTS", pendingJson);
                }
                if (isViewAttached()) {
                    ((ConsentView) view).onVisitsSynced();
                }

            } else {
                if (isViewAttached()) {
                    ((ConsentView) view).onVisitsFailed();
                }
            }
        }
    }

    /**
     * Any status other than 200 is treated as a wrong OTP, e.g. 400 and 500 both show "OTP entered
     * is incorrect". Only a transport failure shows the generic error. Nothing happens, analytics
     * included, when no view is attached.
     */
    public Callback<ResponseBody> verifyCallback = new AuthenticatedCallback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (isViewAttached()) {
                FirebaseEventTracker.getInstance().onOtpVerificationFail();
                ((ConsentView) view).setConsentVerified(false);
                ((ConsentView) view).showMessage("Some error occurred while verifying OTP.");
            }
        }

        @Override
        public void handleResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {

            if (isViewAttached()) {
                ((ConsentView) view).showProgress();
                int statusCode = response.code();
                if(statusCode!=200){
                    FirebaseEventTracker.getInstance().onOtpVerificationFail();
                    ((ConsentView) view).setConsentVerified(false);
                    ((ConsentView) view).showMessage("OTP entered is incorrect");
                }else {
                    FirebaseEventTracker.getInstance().onOtpVerificationSuccess();
                    ((ConsentView) view).setConsentVerified(true);
                    ((ConsentView) view).showMessage("OTP successfully verified, you can now proceed with questionnaire.");
                }
            }
        }
    };

    /**
     * An empty otp means consent by signature, so the signature paths are stored instead. otp must
     * be non-null, and signatureMediaPath must be non-null whenever otp is empty.
     */
    public long saveConsent(String otp, String signatureLocalPath, String signatureMediaPath, Long patientId) {
        PatientConsent patientConsent = new PatientConsent();
        patientConsent.setActive(true);
        patientConsent.setTimeOfConsent(Calendar.getInstance().getTimeInMillis());
        // Example: otp "" with signature paths stores only the paths, while otp "1234" stores only
        // the OTP.
        if (!otp.isEmpty()) {
            patientConsent.setOtp(otp);
        } else {
            patientConsent.setSignatureLocalPath(signatureLocalPath);
            patientConsent.setSignatureMediaPath(signatureMediaPath);
        }
        String logMessage = "savePatientConsent: patient Id: " + patientId;
        Patient patient = PatientRepository.getInstance().findPatientById(patientId);
        patientConsent.setPatient(patient);
        // The consent is inserted locally first, and this row id is returned whether or not sync
        // queuing succeeds.
        long consentId = ConsentDao.getInstance().dao.insert(patientConsent);
        // Queued under "patientConsent" only with an OTP or a non-empty media path. Otp "" with
        // media path "" is saved but never queued.
        if (!otp.isEmpty() || !signatureMediaPath.isEmpty()) {
            try {
                // An IncorrectDataException is only logged at debug level, and the local consent
                // stays in place.
                SyncQueue.enqueue(patientConsent, "patientConsent");
            } catch (IncorrectDataException e) {
                LogUtils.logDebug(ConsentPresenter.class.getName(),e.getMessage());
            }
        }
        patientConsent.setPatient(patient);
        return consentId;
    }

    public ConsentPresenter() {
    }

    /**
     * With a null patientId no lookup is made and selectedPatient stays null.
     */
    public ConsentPresenter(Long patientId) {
        if(patientId!=null){
            this.selectedPatient = PatientRepository.getInstance().findPatientById(patientId);
        }
    }

}
