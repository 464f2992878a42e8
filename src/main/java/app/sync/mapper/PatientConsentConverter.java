/*
 * Converts patient consent records between the local PatientConsent and the remote
 * WePatientConsent. toLocalEntity always builds a new consent, taking its local id from the remote
 * client id and its patient from PatientRepository. toRemoteEntity attaches the signed-in user as
 * capturer, converts the patient through PatientConverter and picks otp or signature as the
 * consent type.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientConsent;
import com.torrarex.cipla.breathefree.data.remote.model.WeSignatureMediaPath;

import app.data.repository.PatientRepository;
import app.data.repository.UserRepository;
import app.sync4.SyncElement;

public class PatientConsentConverter extends EntityMapper {

  @Override
  public TableEntity toLocalEntity(WeBaseEntity remoteEntity) {
    var weConsent = (WePatientConsent) remoteEntity;
    // No lookup: the remote client id set below becomes the local id of this new object.
    PatientConsent consent = new PatientConsent();
    consent.setActive(weConsent.getActive());
    consent.setVersion(weConsent.getVersion());
    consent.setId(weConsent.getClientId());
    consent.setRemoteId(weConsent.getServerId());
    // The patient is found by the remote patient's client id, that is by a local id; a null
    // consent-of object throws NullPointerException.
    Patient consentFor =
        PatientRepository.getInstance().findById(weConsent.getConsentOf().getClientId());
    // When no local patient has that id, the consent is returned without a patient.
    if (consentFor != null) {
      consent.setPatient(consentFor);
    } else {
      new StringBuilder("convertToLocal: patient consent with id has no patient ")
          .append(consent.getId())
          .toString();
    }

    if (weConsent.getOtp() != null) consent.setOtp(weConsent.getOtp().getOtp());
    if (weConsent.getSignatureMediaPath() != null) {
      consent.setSignatureMediaPath(weConsent.getSignatureMediaPath().getPath());
    }
    consent.setTimeOfConsent(weConsent.getTimeOfConsent());
    return consent;
  }

  @Override
  public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
    var patientConsent = (PatientConsent) localEntity;
    var weConsent = new WePatientConsent();
    // Sent as active whatever the local flag says.
    weConsent.setActive(true);
    weConsent.setClientId(patientConsent.getId());
    weConsent.setServerId(patientConsent.getRemoteId());

    User user = UserRepository.getInstance().findByAuthToken();
    weConsent.setCapturedBy(new UserMapper().toRemote(user));

    // toRemotePatient adds the signed-in user again as the patient's only educator; a consent
    // without a patient gets null here and then throws NullPointerException at the contact check
    // below.
    weConsent.setConsentOf(new PatientConverter().toRemotePatient(patientConsent.getPatient()));

    // The OTP block is sent only for a non-empty contact number, even when the consent type below
    // is signature.
    if (patientConsent.getPatient().getContactNo() != null
        && !patientConsent.getPatient().getContactNo().isEmpty()) {
      var otpHolder = new WePatientConsent.Otp();
      otpHolder.setMobileNumber(patientConsent.getPatient().getContactNo());
      otpHolder.setOtp(patientConsent.getOtp());
      weConsent.setOtp(otpHolder);
    }

    // A non-empty local signature path chooses signature; a null or empty one falls back to otp.
    if (patientConsent.getSignatureLocalPath() != null
        && !patientConsent.getSignatureLocalPath().isEmpty()) {
      weConsent.setConsentType("signature");
    } else {
      weConsent.setConsentType("otp");
    }

    // The uploaded media path is checked apart from the local path, so a signature consent can go
    // out with no media path.
    if (patientConsent.getSignatureMediaPath() != null
        && !patientConsent.getSignatureMediaPath().isEmpty()) {
      weConsent.setSignatureMediaPath(
          new WeSignatureMediaPath(patientConsent.getSignatureMediaPath()));
    }
    weConsent.setTimeOfConsent(patientConsent.getTimeOfConsent());
    return weConsent;
  }

  @Override
  public void writeEntity(SyncElement syncElement, TableEntity tableEntity) {
    PatientConsent consent = (PatientConsent) tableEntity;
    syncElement.localDbId = consent.getId();
    syncElement.elementDescription = "patientConsent";
  }
}
