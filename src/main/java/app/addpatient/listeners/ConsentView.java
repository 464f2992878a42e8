/*
 * Callbacks through which ConsentPresenter reports to the consent screen: OTP sending and
 * verification results, patient search results with the doctor code used, visit sync outcome and
 * plain messages.
 */
package app.addpatient.listeners;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.remote.model.PatientConsentOtpVerifyRequest;

import app.location.ui.MvpView;

import java.util.List;

public interface ConsentView extends MvpView<ConsentPresenter> {
    void setConsentVerified(boolean verified);

    void showPendingPatients(List<Patient> pendingPatients);

    void showPatientVisit(PatientVisit patientVisit, Long patientId,
                          boolean isWebSync);

    /**
     * passedDoctorCode is the doctor code of the search that produced this list.
     */
    void showPatients(List<Patient> patients, String passedDoctorCode);

    void onPatientsFailed();

    void onVisitsSynced();

    void onVisitsFailed();

    void onOtpFailed();

    void showMessage(String message);

    void onOtpSent(PatientConsentOtpVerifyRequest response);
}
