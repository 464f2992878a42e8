/*
 * Synchronizes patients between the device and the server. Downloaded patients are mapped and
 * saved in one batch. On acknowledgement, a failure re-enqueues the local patient and a success
 * lets the repository record the server id. updateLocal copies a server patient over its stored
 * row, resolving the geography by remote id and building a birth date from whichever date parts
 * the server supplied.
 */
package app.sync.handler;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePatient;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.GeographyRepository;
import app.data.repository.PatientRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

import java.util.Calendar;
import java.util.List;

public class PatientSyncHandler extends EntitySyncHandler<Patient, WePatient> {

    public PatientSyncHandler() {
        super("patient");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity WeEntity) {
        new StringBuilder("handleAcknowledgeError: of patient").append(WeEntity.getServerId()).toString();
        // The acknowledgement's client id selects the local patient to queue again; a queue
        // failure is only logged at debug level.
        Patient patient = PatientRepository.getInstance().findById(WeEntity.getClientId());
        try {
            SyncQueue.enqueue(patient, "patient");
        } catch (IncorrectDataException e) {
            LogUtils.logDebug(PatientSyncHandler.class.getName(), e.getMessage());
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity WeEntity) {
        new StringBuilder("handleAcknowledgeSuccess: of patient").append(WeEntity.getServerId()).toString();
        PatientRepository.getInstance().sync(WeEntity, PatientRemoteIdSetter.INSTANCE);
    }


    @Override
    public void updateLocal(long id, @NonNull WePatient patient) {
        // The stored row for id must exist, since it is used without a null check. Each copied
        // field overwrites the local value as sent, and the creation time comes from the server's
        // last visited date.
        Patient local = (Patient) PatientRepository.getInstance().dao.load(id);
        local.setActive(patient.getActive());
        local.setRemoteId(patient.getServerId());
        local.setOccupation(patient.getOccupation());
        local.setSmokingHistory(patient.getSmokingHistory());
        local.setFirstName(patient.getFirstName());
        local.setLastName(patient.getLastName());
        local.setGender(patient.getGender());
        local.setCode(patient.getCode());
        local.setContactNo(patient.getMobileNumber());
        local.setMobileNumberOwner(patient.getMobileNumberOwner());
        local.setPhoneType(patient.getPhoneType());
        local.setLandlineNo(patient.getLandlineNumber());
        local.setCreationTimeInMs(patient.getLastVisitedDate());
        // A missing dummy flag counts as false.
        local.setIsDummyPatient(patient.getDummy() == null ? false : patient.getDummy());
        // Geography is left untouched when the server sends none; otherwise it is looked up by the
        // server id and the lookup result is stored as is.
        if (patient.getGeography() != null) {
            local.setGeography(GeographyRepository.getInstance().findByRemoteId(patient.getGeography().getServerId()));
        }
        // The calendar starts from the current moment, so any field not set below, such as the
        // time of day, comes from when updateLocal runs.
        Calendar calendar = Calendar.getInstance();
        // without a birth date, fall back to month and year when no birth month or year is set
        if (patient.getBirthDate() != 0) {
            local.setBirthDate(patient.getBirthDate());
        } else if (patient.getBirthMonth() != 0 || patient.getBirthYear() != 0) {
            // Day, month and year go to Calendar unchanged, so the month follows Calendar's
            // zero-based numbering; for example, a birth month of 3 gives April.
            calendar.set(Calendar.DAY_OF_MONTH, patient.getBirthDayOfMonth());
            calendar.set(Calendar.MONTH, patient.getBirthMonth());
            calendar.set(Calendar.YEAR, patient.getBirthYear());
            local.setBirthDate(calendar.getTimeInMillis());
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, patient.getBirthDayOfMonth());
            calendar.set(Calendar.MONTH, patient.getMonth());
            calendar.set(Calendar.YEAR, patient.getYear());
            local.setBirthDate(calendar.getTimeInMillis());
        }
        PatientRepository.getInstance().dao.update(local);
    }

    @Override
    public void onEntityReceived(Patient patient) {
    }

    @Override
    public void saveAll(List<Patient> patientList) {
        PatientRepository.getInstance().dao.insertOrReplaceInTx(patientList);
    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WePatient.class);
    }
}
