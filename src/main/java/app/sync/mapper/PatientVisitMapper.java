/*
 * Converts patient visits between the local database model and the remote sync model, in both
 * directions, and tags sync elements with the visit's local id. The outbound path builds a
 * WePatientVisit from a PatientVisit, nesting patient, activity, doctor, question answers, test
 * data and prescriptions. The inbound path looks up the matching local visit, patient, activity
 * and doctor by remote id, then updates or creates the visit in memory and returns it unsaved. The
 * only database write in the inbound path is inserting a doctor that has no local id yet. A visit
 * whose patient is not stored locally as active is dropped by returning null.
 */
package app.sync.mapper;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeActivityDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeDoctorDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePatient;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientVisit;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionAnswer;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionAnswerDocumentHolder;
import com.torrarex.cipla.breathefree.data.remote.model.WeTestDataDocument;

import app.data.repository.ActivityRepository;
import app.data.repository.DoctorRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;

import app.metrics.LogUtils;
import app.sync4.SyncElement;
import app.util2.DateUtils;

import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so each call stands alone and builds its own helper mappers.
 */
public class PatientVisitMapper extends EntityMapper {
   

    /**
     * Casts the remote entity to WePatientVisit, so any other subtype fails with a
     * ClassCastException; a null input passes through the cast and yields null from toLocalVisit.
     */
    @Override
    public TableEntity toLocalEntity(WeBaseEntity remoteEntity) {
        return toLocalVisit((WePatientVisit) remoteEntity);
    }

    /**
     * Builds the remote form field by field, and a null visit gives null. The remote copy is
     * always marked active whatever the local flag says, and a missing patient, activity or doctor
     * is sent as null rather than left out.
     */
    @Override
    public WeBaseEntity toRemoteEntity(TableEntity localEntity) {
        WePatientVisit wePatientVisit = null;

        PatientVisit patientVisit = (PatientVisit) localEntity;

        if (patientVisit != null) {
            wePatientVisit = new WePatientVisit();
            // The local id travels as the client id and the stored remote id as the server id,
            // which is the value toLocalVisit later matches on.
            wePatientVisit.setClientId(patientVisit.getId());
            wePatientVisit.setServerId(patientVisit.getRemoteId());
            wePatientVisit.setActive(true);
            wePatientVisit.setDateOfVisit(patientVisit.getDateOfVisitInMs());
            wePatientVisit.setPatientStatus(patientVisit.getPatientStatus());

            //Patient
            Patient localPatient = patientVisit.getPatient();
            WePatient wePatient = null;
            if (localPatient != null) {
                // Only the active flag, both ids and the code are sent for the patient, not its
                // other details.
                wePatient = new WePatient();

                wePatient.setActive(localPatient.getActive());
                wePatient.setClientId(localPatient.getId());
                wePatient.setServerId(localPatient.getRemoteId());
                wePatient.setCode(localPatient.getCode());
            }
            wePatientVisit.setPatient(wePatient);

            //Activity
            Activity localActivity = ActivityRepository.getInstance().findById(patientVisit.getActivityDocument().getId());
            WeActivity weActivity = null;
            // The activity is re-read from the repository by the local id of the visit's activity
            // document, so its start time and flags come from the stored row; if no row is found
            // the activity is sent as null.
            if (localActivity != null) {
                weActivity = new WeActivity();

                WeActivityDocument weActivityDocument = new WeActivityDocument();
                weActivityDocument.setStartDateTime(localActivity.getStartTimeInMs());
                weActivity.setActivity(weActivityDocument);
                weActivity.setActive(localActivity.getActive());

                weActivity.setServerId(localActivity.getRemoteId());
                weActivity.setClientId(localActivity.getId());
            }
            wePatientVisit.setActivity(weActivity);

            //Doctor
            Doctor doctorDocument = patientVisit.getDoctorDocument();

            WeDoctorDocument weDoctorDocument = null;
            if (doctorDocument != null) {

                weDoctorDocument = new WeDoctorDocument();
                // The doctor id field takes the doctor's remote id; the local doctor id is not
                // sent.
                weDoctorDocument.setDoctorId(doctorDocument.getRemoteId());
                weDoctorDocument.setDoctorCode(doctorDocument.getMslCode());
                weDoctorDocument.setDoctorSpecalty(doctorDocument.getSpeciality());
                weDoctorDocument.setDoctorSalutation(doctorDocument.getSalutation());
                weDoctorDocument.setDoctorFirstName(doctorDocument.getFirstName());
                weDoctorDocument.setDoctorLastName(doctorDocument.getLastName());
                weDoctorDocument.setDoctorConsentStatus(doctorDocument.getDoctorConsentStatus());
            }
            wePatientVisit.setDoctorDocument(weDoctorDocument);

            //QuestionAnswers
            List<QuestionAnswer> answers = patientVisit.getQuestionAnswers();

            // A null answer list leaves the remote answers unset, while an empty list sends an
            // empty holder; answers are converted one by one in list order.
            if (answers != null) {
                QuestionAnswerMapper queAnswerMapper = new QuestionAnswerMapper();
                ArrayList<WeQuestionAnswer> question_answers = new ArrayList<>();
                for (QuestionAnswer questionAnswer : answers) {
                    question_answers.add(queAnswerMapper.convertAnswerToRemote(questionAnswer));
                }
                wePatientVisit.setQuestionAnswers(new WeQuestionAnswerDocumentHolder(question_answers));
            }

            WeTestDataDocument weTestDataDocument = new WeTestDataDocument();

            // Device type is read from the visit's activity document, not from the activity
            // re-read above.
            weTestDataDocument.setDeviceType(patientVisit.getActivityDocument().getDeviceUsed());
            // Every missing measurement, predicted value and weight is sent as 0, so an absent
            // reading and a zero reading look the same in the sent document.
            weTestDataDocument.setPrePEFR(patientVisit.getPrePEFR() != null ?
                    patientVisit.getPrePEFR() : 0);
            weTestDataDocument.setPostPEFR(patientVisit.getPostPEFR() != null ?
                    patientVisit.getPostPEFR() : 0);
            weTestDataDocument.setPreFEV1(patientVisit.getPreFEV1() != null ?
                    patientVisit.getPreFEV1() : 0);
            weTestDataDocument.setPostFEV1(patientVisit.getPostFEV1() != null ?
                    patientVisit.getPostFEV1() : 0);
            weTestDataDocument.setPreFVC(patientVisit.getPreFVC() != null ? patientVisit.getPreFVC() : 0);
            weTestDataDocument.setPostFVC(patientVisit.getPostFVC() != null ? patientVisit.getPostFVC() : 0);
            weTestDataDocument.setPreFEF(patientVisit.getPreFEF() != null ? patientVisit.getPreFEF() : 0);
            weTestDataDocument.setPostFEF(patientVisit.getPostFEF() != null ? patientVisit.getPostFEF() : 0);
            weTestDataDocument.setBreathometerTestRequired(patientVisit.getBreathometerTestRequired());
            weTestDataDocument.setSpirometerTestRequired(patientVisit.getSpirometerTestRequired());
            //convert heights given in feet to inches, others via their unit
            if (patientVisit.getBreathometerHeightUnit()!= null) {
                try {
                    // Feet heights become total inches as feet times 12 plus the inches string
                    // parsed by Float.valueOf; for example 5 feet and "7" gives 5 * 12 + 7 = 67. A
                    // null or non-numeric inches string throws, and the catch below leaves the
                    // height unset.
                    if (patientVisit.getBreathometerHeightUnit().equalsIgnoreCase("feet")) {
                        weTestDataDocument.setBreathometerHeight((patientVisit.getBreathometerHeight() != null ? patientVisit.getBreathometerHeight().floatValue() : 0)
                                *12 + (Float.valueOf(patientVisit.getBreathometerHeightFeetInches())));
                    } else {
                        // Any unit other than feet, matched case-insensitively, is passed with its
                        // value to DateUtils.convertCmToInches; a null height counts as 0.
                        weTestDataDocument.setBreathometerHeight(
                                DateUtils.convertCmToInches(
                                        patientVisit.getBreathometerHeight() != null ? patientVisit.getBreathometerHeight().floatValue() : 0
                                        , patientVisit.getBreathometerHeightUnit()));
                    }
                } catch (Exception ex) {
                    // Conversion failures are only logged at debug level; the rest of the document
                    // is still built, just without this height.
                    LogUtils.logDebug(PatientVisitMapper.class.getName(),ex.getMessage());
                }
            }
            // Same rules as the breathometer height; with no unit set, the spirometer height is
            // not set on the document at all.
            if (patientVisit.getSpirometerHeightUnit()!= null) {
                try {
                    if (patientVisit.getSpirometerHeightUnit().equalsIgnoreCase("feet")) {
                        weTestDataDocument.setSpirometerHeight((patientVisit.getSpirometerHeight() != null ? patientVisit.getSpirometerHeight() : 0)
                                *12 + (Float.valueOf(patientVisit.getSpirometerHeightFeetInches())));
                    } else {
                        weTestDataDocument.setSpirometerHeight(
                                DateUtils.convertCmToInches(
                                        patientVisit.getSpirometerHeight() != null ? patientVisit.getSpirometerHeight().floatValue() : 0
                                        , patientVisit.getSpirometerHeightUnit()));
                    }
                } catch (Exception ex) {
                    LogUtils.logDebug(PatientVisitMapper.class.getName(),ex.getMessage());
                }
            }
            weTestDataDocument.setPredictedFEF(patientVisit.getPredictedFEF() != null ?
                    patientVisit.getPredictedFEF() : 0);
            weTestDataDocument.setPredictedFEV1(patientVisit.getPredictedFEV1() != null ?
                    patientVisit.getPredictedFEV1() : 0);
            weTestDataDocument.setPredictedFEV1_FVC(patientVisit.getPredictedFEV1_FVC() != null ?
                    patientVisit.getPredictedFEV1_FVC() : 0);
            weTestDataDocument.setPredictedFVC(patientVisit.getPredictedFVC() != null ?
                    patientVisit.getPredictedFVC() : 0);
            weTestDataDocument.setPredictedPEFR(patientVisit.getPredictedPEFR() != null ?
                    patientVisit.getPredictedPEFR() : 0);
            weTestDataDocument.setWeight(patientVisit.getWeight() != null ? patientVisit.getWeight() : 0);
            wePatientVisit.setTestData(weTestDataDocument);

            // Current and previous prescriptions are each converted by one PrescriptionMapper into
            // their own document holder.
            PrescriptionMapper presMapper = new PrescriptionMapper();

            wePatientVisit.setCurrentTreatment(presMapper.toDocumentHolder(patientVisit.getCurrentPrescriptions()));

            wePatientVisit.setPreviousTreatment(presMapper.toDocumentHolder(patientVisit.getPreviousPrescriptions()));
            wePatientVisit.setReason(patientVisit.getReason());
        }

        return wePatientVisit;
    }

    /**
     * Records the visit's local id and the fixed description "patientVisit" on the sync element;
     * the entity must be a PatientVisit or the cast fails.
     */
    @Override
    public void writeEntity(SyncElement syncElement, TableEntity localEntity) {

        PatientVisit patientVisit = (PatientVisit) localEntity;
        syncElement.localDbId = patientVisit.getId();
        syncElement.elementDescription = "patientVisit";
    }

    //convert from WePatientVisit to PatientVisit
    public PatientVisit toLocalVisit(WePatientVisit remote) {

        // The visit lookup runs first, but nothing is changed or written until an active patient
        // is found; without one the method returns null, so no doctor gets inserted for a visit
        // that cannot be attached.
        if (remote == null) {
            return null;
        }
        // A missing row gives null here; for the visit that leads to a new PatientVisit below.
        PatientVisit local = PatientVisitRepo.getInstance().dao.queryBuilder()
                .where(PatientVisitDao.Properties.RemoteId.eq(remote.getServerId()))
                .unique();
        // only an active patient with this remote id is used
        Patient localPatient = PatientRepository.getInstance().dao.queryBuilder()
                .where(PatientDao.Properties.Active.eq(Boolean.TRUE),
                        PatientDao.Properties.RemoteId.eq(remote.getPatient().getServerId()))
                .unique();

        if (localPatient == null) { // if patient is not found locally,
            //No point in saving visit locally, as we dont have a valid patient to attach it to
            return null;
        }

        // An existing visit is updated in place, keeping its local id and any fields the remote
        // does not carry; the visit itself is not saved in this method.
        if (local == null) {
            local = new PatientVisit();
        }
        local.setActive(remote.getActive());
        local.setDateOfVisitInMs(remote.getDateOfVisit());
        local.setRemoteId(remote.getServerId());
        local.setActive(remote.getActive());

        local.setPatientStatus(remote.getPatientStatus());
        local.setPatient(localPatient);

        // start of checking testActivity
        Activity localActivity = null;
        WeBaseEntity testActivity = remote.getActivity();

        // The activity link changes only when the remote activity is present and found locally by
        // server id; otherwise an existing visit keeps its old activity and a new visit has none.
        if (testActivity != null) {
            localActivity = ActivityRepository.getInstance().findByRemoteId(testActivity.getServerId());
        }


        if (localActivity != null) {
            local.setActivityDocument(localActivity);
            // activityId is copied only when the activity already has a local id.
            if (localActivity.getId() != null) {
                local.setActivityId(localActivity.getId());
            }
        }
        // end of checking testActivity

        // start of checking Doctor
        WeDoctorDocument weDoctorDocument = remote.getDoctorDocument();
        Doctor localDoctor = null;
        // With no doctor document the local doctor stays null and is set on the visit below,
        // replacing any doctor document the visit held.
        if (weDoctorDocument != null) {
            // A null remote doctor id skips the lookup, so such a doctor is always created anew.
            if(weDoctorDocument.getDoctorId()!=null) {
                localDoctor = DoctorRepository.getInstance().findByRemoteId(weDoctorDocument.getDoctorId());
            }
            if (localDoctor == null) {
                localDoctor = new Doctor();
                localDoctor.setActive(false);
                localDoctor.setMiddleName("");
            }
            localDoctor.setRemoteId(weDoctorDocument.getDoctorId());
            // Doctors that first come in with a visit are stored inactive with an empty middle
            // name; the remote doctor fields overwrite any local copy found by remote id.
            localDoctor.setSalutation(weDoctorDocument.getDoctorSalutation());
            localDoctor.setFirstName(weDoctorDocument.getDoctorFirstName());
            localDoctor.setLastName(weDoctorDocument.getDoctorLastName());
            localDoctor.setMslCode(weDoctorDocument.getDoctorCode());
            // This master flag is recomputed below for doctors that still need inserting.
            localDoctor.setIsMaster(true);
            localDoctor.setSpeciality(weDoctorDocument.getDoctorSpecalty());
        }

        local.setDoctorDocument(localDoctor);

        if (localDoctor != null) {
            // A doctor without a local id is inserted here, although the visit is not, because the
            // visit needs the doctor's local id; the new row is forced inactive and marked master
            // only when it has a remote id. A doctor found by remote id has its fields changed in
            // memory but is not written back here.
            if (localDoctor.getId() == null) {
                //Doctor not stored yet: save it so it gets a local id
                localDoctor.setActive(false);
                localDoctor.setIsMaster(localDoctor.getRemoteId()!=null);
                DoctorRepository.getInstance().doctorDao.insertOrReplace(localDoctor);
            }
            // Reads the id the insert just assigned, so the visit points at the stored doctor row.
            local.setDoctorId(localDoctor.getId());
        }
        // end of checking Doctor

        if (remote.getTestData() != null) {
            // With no test data, the measurements of an existing visit keep their old values.
            // Heights are stored as received and both units are set to inch, matching the inch
            // values the feet branch of toRemoteEntity sends.
            local.setPrePEFR(remote.getTestData().getPrePEFR());
            local.setPostPEFR(remote.getTestData().getPostPEFR());
            local.setPreFEV1(remote.getTestData().getPreFEV1());
            local.setPostFEV1(remote.getTestData().getPostFEV1());
            local.setPreFVC(remote.getTestData().getPreFVC());
            local.setPostFVC(remote.getTestData().getPostFVC());
            local.setPreFEF(remote.getTestData().getPreFEF());
            local.setPostFEF(remote.getTestData().getPostFEF());
            local.setBreathometerTestRequired(remote.getTestData().getBreathometerTestRequired());
            local.setSpirometerTestRequired(remote.getTestData().getSpirometerTestRequired());
            local.setPredictedFEF(remote.getTestData().getPredictedFEF());
            local.setPredictedFEV1(remote.getTestData().getPredictedFEV1());
            local.setPredictedFEV1_FVC(remote.getTestData().getPredictedFEV1_FVC());
            local.setPredictedFVC(remote.getTestData().getPredictedFVC());
            local.setPredictedPEFR(remote.getTestData().getPredictedPEFR());
            local.setWeight(remote.getTestData().getWeight());
            local.setBreathometerHeight(remote.getTestData().getBreathometerHeight());
            local.setSpirometerHeight(remote.getTestData().getSpirometerHeight());
            local.setBreathometerHeightUnit("inch");
            local.setSpirometerHeightUnit("inch");
            local.setWeight(remote.getTestData().getWeight());
        }
        // The reason is overwritten even when the remote reason is null.
        local.setReason(remote.getReason());

        // The caller gets an unsaved visit that may refer to a newly inserted doctor.
        return local;
    }


}
