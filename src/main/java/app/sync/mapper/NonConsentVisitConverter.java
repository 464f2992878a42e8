/*
 * Converts non-consent visit records between the local NonConsentVisit and the remote
 * WeNonConsentVisit for sync. toLocalEntity updates the stored visit with the same remote id, or a
 * new one, and copies the patient and business counts. It then attaches the stored Activity found
 * by remote id, and a Doctor found by doctor id or built from the visit's doctor document.
 * toRemoteEntity builds a fresh remote object from the counts, a new holder of copied prescription
 * entries, a reduced activity and a doctor document. writeEntity tags a SyncElement with the
 * visit's local id and a fixed label.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivityDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeNonConsentVisit;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocumentHolder;

import app.data.repository.ActivityRepository;
import app.data.repository.DoctorRepository;
import app.data.repository.NonConsentVisitRepository;
import app.metrics.LogUtils;
import app.sync4.SyncElement;

import data.local.dao.NonConsentVisitDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; every method reaches storage only through repository singletons, so results
 * depend on what is stored at call time.
 */
public class NonConsentVisitConverter extends EntityMapper {

  @Override
  public TableEntity toLocalEntity(WeBaseEntity remoteEntity) {
    // Any other WeBaseEntity subtype fails here with ClassCastException before any lookup runs.
    var weNonConsentVisit = (WeNonConsentVisit) remoteEntity;

    // Reuse the stored visit with the same remote id, if there is one.
    long serverId = weNonConsentVisit.getServerId();
    NonConsentVisitDao nonConsentVisitDao =
        NonConsentVisitRepository.getInstance().nonConsentVisitDao;
    // The query matches on remote id alone, with no active filter, so active and inactive stored
    // visits are both candidates.
    NonConsentVisit nonConsentVisit =
        nonConsentVisitDao
            .queryBuilder()
            .where(NonConsentVisitDao.Properties.RemoteId.eq(serverId))
            .unique();
    // Updating the stored object in place keeps its local id; a freshly built visit carries no
    // local id.
    if (nonConsentVisit == null) nonConsentVisit = new NonConsentVisit();

    // All field copies share one try block, so the first exception stops the remaining copies. For
    // example, an exception at the prescription list step leaves the prescription list and the
    // additional comments unset, while the count fields already copied stay applied. A null
    // products holder gives a null prescription list.
    try {
      // Writing the remote id again gives a freshly built visit the id that the next download
      // looks it up by.
      nonConsentVisit.setRemoteId(weNonConsentVisit.getServerId());
      nonConsentVisit.setActive(weNonConsentVisit.getActive());
      nonConsentVisit.setScreenedPatients(weNonConsentVisit.getScreenedPatients());
      nonConsentVisit.setSuspectedPatients(weNonConsentVisit.getSuspectedPatients());
      nonConsentVisit.setNewPatients(weNonConsentVisit.getNewPatients());
      nonConsentVisit.setOldPatients(weNonConsentVisit.getOldPatients());
      // Remote and local names differ here (no of patients against number of patients), and
      // toRemoteEntity pairs them the other way round, so a rename must change both sides.
      nonConsentVisit.setTotalNumberOfPatients(weNonConsentVisit.getTotalNoOfPatients());
      nonConsentVisit.setIspiroTests(weNonConsentVisit.getIspiroTests());
      nonConsentVisit.setBreathometerTests(weNonConsentVisit.getBreathometerTests());
      nonConsentVisit.setAsthmaPatients(weNonConsentVisit.getAsthmaPatients());
      nonConsentVisit.setAllergicRhinitisPatients(weNonConsentVisit.getAllergicRhinitisPatients());
      nonConsentVisit.setAsthmaArPatients(weNonConsentVisit.getAsthmaAllergicRhinitisPatients());
      nonConsentVisit.setCopdPatients(weNonConsentVisit.getCopdPatients());
      nonConsentVisit.setOtherDiagnosisPatients(weNonConsentVisit.getOtherDiagnosisPatients());
      nonConsentVisit.setNotLabelledPatients(weNonConsentVisit.getDiagnosisNotLabelledPatients());
      nonConsentVisit.setCiplaRespiBusiness(weNonConsentVisit.getCiplaRespiBusiness());
      nonConsentVisit.setCiplaLeverageBusiness(weNonConsentVisit.getCiplaLeverageBusiness());
      nonConsentVisit.setCompetitorBusiness(weNonConsentVisit.getCompetitorBusiness());
      nonConsentVisit.setNumberOfDeviceChanged(weNonConsentVisit.getNoOfDevicesChanged());
      nonConsentVisit.setPrescriptionDocumentList(
          weNonConsentVisit.getProducts() == null
              ? null
              : weNonConsentVisit.getProducts().getItems());
      nonConsentVisit.setAdditionalComments(weNonConsentVisit.getAdditionalComments());
    } catch (Exception e) {
      // Only the exception message is logged; conversion goes on, and the partly filled visit is
      // still returned with its activity and doctor resolved.
      LogUtils.logDebug(NonConsentVisitConverter.class.getName(), e.getMessage());
    }

    // No remote activity, or no stored activity with its server id, leaves activity null; the
    // visit's current activity then stays as it was rather than being cleared.
    Activity activity =
        weNonConsentVisit.getActivity() == null
            ? null
            : ActivityRepository.getInstance()
                .findByRemoteId(weNonConsentVisit.getActivity().getServerId());
    if (activity != null) {
      nonConsentVisit.setActivityDocument(activity);
      // The activity id is copied only when the stored activity has a local id; otherwise a reused
      // visit keeps its previous activity id.
      if (activity.getId() != null) {
        nonConsentVisit.setActivityId(activity.getId());
      }
    }

    WeDoctorDocument weDoctorDocument = weNonConsentVisit.getDoctorDocument();
    Doctor doctor = null;
    // Unlike the activity, a missing doctor document is not skipped: doctor stays null and the
    // visit's doctor is cleared below.
    if (weDoctorDocument != null) {
      if (weDoctorDocument.getDoctorId() != null) {
        // A null doctor id skips the lookup and always leads to a newly built doctor.
        doctor = DoctorRepository.getInstance().findByRemoteId(weDoctorDocument.getDoctorId());
      }
      if (doctor == null) {
        doctor = new Doctor();
        doctor.setActive(false);
        doctor.setMiddleName("");
      }
      // The remote id is written even when null, which can only happen for a newly built doctor.
      doctor.setRemoteId(weDoctorDocument.getDoctorId());
      // A doctor built from a visit document starts inactive with an empty middle name; a doctor
      // built or refreshed here is always stored as master.
      doctor.setSalutation(weDoctorDocument.getDoctorSalutation());
      doctor.setFirstName(weDoctorDocument.getDoctorFirstName());
      doctor.setLastName(weDoctorDocument.getDoctorLastName());
      doctor.setMslCode(weDoctorDocument.getDoctorCode());
      doctor.setIsMaster(true);
      doctor.setSpeciality(weDoctorDocument.getDoctorSpecalty());
    }
    // Attaches the found, built or null doctor; nothing in this method saves the doctor itself.
    nonConsentVisit.setDoctorDocument(doctor);
    return nonConsentVisit;
  }

  @Override
  public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
    // Any other TableEntity subtype fails here with ClassCastException.
    NonConsentVisit nonConsentVisit = (NonConsentVisit) localEntity;

    // End of activity and client id are sent on upload, but toLocalEntity never reads them back.
    WeNonConsentVisit weNonConsentVisit = new WeNonConsentVisit();
    weNonConsentVisit.setActive(nonConsentVisit.getActive());
    weNonConsentVisit.setEndOfActivity(nonConsentVisit.getEndOfActivity());
    weNonConsentVisit.setClientId(nonConsentVisit.getId());
    weNonConsentVisit.setScreenedPatients(nonConsentVisit.getScreenedPatients());
    weNonConsentVisit.setSuspectedPatients(nonConsentVisit.getSuspectedPatients());
    weNonConsentVisit.setNewPatients(nonConsentVisit.getNewPatients());
    weNonConsentVisit.setOldPatients(nonConsentVisit.getOldPatients());
    weNonConsentVisit.setTotalNoOfPatients(nonConsentVisit.getTotalNumberOfPatients());
    weNonConsentVisit.setIspiroTests(nonConsentVisit.getIspiroTests());
    weNonConsentVisit.setBreathometerTests(nonConsentVisit.getBreathometerTests());
    weNonConsentVisit.setAsthmaPatients(nonConsentVisit.getAsthmaPatients());
    weNonConsentVisit.setAllergicRhinitisPatients(nonConsentVisit.getAllergicRhinitisPatients());
    weNonConsentVisit.setAsthmaAllergicRhinitisPatients(nonConsentVisit.getAsthmaArPatients());
    weNonConsentVisit.setCopdPatients(nonConsentVisit.getCopdPatients());
    weNonConsentVisit.setOtherDiagnosisPatients(nonConsentVisit.getOtherDiagnosisPatients());
    weNonConsentVisit.setDiagnosisNotLabelledPatients(nonConsentVisit.getNotLabelledPatients());
    weNonConsentVisit.setCiplaRespiBusiness(nonConsentVisit.getCiplaRespiBusiness());
    weNonConsentVisit.setCiplaLeverageBusiness(nonConsentVisit.getCiplaLeverageBusiness());
    weNonConsentVisit.setCompetitorBusiness(nonConsentVisit.getCompetitorBusiness());
    List<WePrescriptionDocument> prescriptionDocumentList =
        nonConsentVisit.getPrescriptionDocumentList();
    WePrescriptionDocumentHolder weProductDocument = null;
    // A null list and an empty list both leave the holder null, so a visit with zero prescriptions
    // uploads no products at all.
    if (prescriptionDocumentList != null && !prescriptionDocumentList.isEmpty()) {
      weProductDocument = new WePrescriptionDocumentHolder();
      final List<WePrescriptionDocument> weProductDocumentArrayList = new ArrayList<>();
      // Entries are appended in source order into a new list, so positions match the local list
      // one for one.
      for (WePrescriptionDocument prescriptionDocument : prescriptionDocumentList) {
        // Copy each entry; null entries stay null.
        WePrescriptionDocument copiedDocument = null;
        if (prescriptionDocument != null) {
          copiedDocument = new WePrescriptionDocument();
          copiedDocument.setChangeOfDeviceList(prescriptionDocument.getChangeOfDeviceList());
          copiedDocument.setChangeOfDevice(prescriptionDocument.getChangeOfDevice());
          copiedDocument.setProduct(prescriptionDocument.getProduct());
          copiedDocument.setQuantity(prescriptionDocument.getQuantity());
          copiedDocument.setDuration(prescriptionDocument.getDuration());
          copiedDocument.setPrice(prescriptionDocument.getPrice());
          copiedDocument.setOwnedRx(prescriptionDocument.getOwnedRx());
          copiedDocument.setDate(prescriptionDocument.getDate());
        }
        weProductDocumentArrayList.add(copiedDocument);
      }
      weProductDocument.setItems(weProductDocumentArrayList);
    }
    // toLocalEntity reads a null holder sent here back as a null prescription list.
    weNonConsentVisit.setProducts(weProductDocument);
    weNonConsentVisit.setNoOfDevicesChanged(nonConsentVisit.getNumberOfDeviceChanged());
    weNonConsentVisit.setAdditionalComments(nonConsentVisit.getAdditionalComments());

    Activity localActivity = nonConsentVisit.getActivityDocument();
    WeActivity weActivity = null;
    // The activity sent carries only its start time, active flag and both ids; no other local
    // activity field goes out.
    if (localActivity != null) {
      weActivity = new WeActivity();
      WeActivityDocument weActivityDocument = new WeActivityDocument();
      weActivityDocument.setStartDateTime(localActivity.getStartTimeInMs());
      weActivity.setActivity(weActivityDocument);
      weActivity.setActive(localActivity.getActive());
      // This remote id is the key toLocalEntity later matches against the stored activities.
      weActivity.setServerId(localActivity.getRemoteId());
      weActivity.setClientId(localActivity.getId());
    }
    weNonConsentVisit.setActivity(weActivity);

    Doctor localDoctor = nonConsentVisit.getDoctorDocument();
    WeDoctorDocument weDoctorDocument = null;
    // A visit without a doctor sends a null doctor document.
    if (localDoctor != null) {
      weDoctorDocument = new WeDoctorDocument();
      // The doctor's remote id goes out as the doctor id, the key toLocalEntity uses to find the
      // stored doctor again.
      weDoctorDocument.setDoctorId(localDoctor.getRemoteId());
      weDoctorDocument.setDoctorCode(localDoctor.getMslCode());
      weDoctorDocument.setDoctorSpecalty(localDoctor.getSpeciality());
      weDoctorDocument.setDoctorSalutation(localDoctor.getSalutation());
      weDoctorDocument.setDoctorFirstName(localDoctor.getFirstName());
      weDoctorDocument.setDoctorLastName(localDoctor.getLastName());
      // Consent status goes out with the doctor, but toLocalEntity never reads it back.
      weDoctorDocument.setDoctorConsentStatus(localDoctor.getDoctorConsentStatus());
    }
    weNonConsentVisit.setDoctorDocument(weDoctorDocument);
    return weNonConsentVisit;
  }

  @Override
  public void writeEntity(SyncElement syncElement, TableEntity tableEntity) {
    NonConsentVisit nonConsentVisit = (NonConsentVisit) tableEntity;
    syncElement.localDbId = nonConsentVisit.getId();
    // A fixed label; neither conversion method in this class reads it.
    syncElement.elementDescription = "nonConsentVisit";
  }
}
