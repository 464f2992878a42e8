/*
 * Downloads patient visits along with the question answers and the previous and current treatment
 * prescriptions nested in each visit. For each visit, preProcess runs first and records every
 * child row against the visit's server id in the shared maps. The parent flow maps the visits, and
 * saveAll then turns those server ids into local visit ids, sets them on the children and writes
 * the children not yet stored. Acknowledgements re-enqueue a failed visit or let the repository
 * sync a successful one.
 */
package app.sync.handler;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WePatientVisit;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocumentHolder;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionAnswer;
import com.torrarex.cipla.breathefree.data.remote.model.WeQuestionAnswerDocumentHolder;
import com.torrarex.neebalsync.IncorrectDataException;

import app.sync.mapper.PrescriptionMapper;
import app.sync.mapper.QuestionAnswerMapper;
import app.data.repository.PatientVisitRepo;
import app.data.repository.PrescriptionRepo;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.SyncQueue;
import data.local.dao.PrescriptionDao;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PatientVisitSyncHandler extends EntitySyncHandler<PatientVisit, WePatientVisit> {

    public QuestionAnswerMapper questionAnswerMapper = new QuestionAnswerMapper();
    public PrescriptionMapper prescriptionMapper = new PrescriptionMapper();
    /**
     * Each converted answer, mapped to its visit's server id; preProcess fills it and saveAll
     * consumes it.
     */
    public ArrayMap<QuestionAnswer, Long> questionAnswerVisitIds = new ArrayMap<>();
    /**
     * Prescriptions from a visit's previous treatment, mapped to that visit's server id; the next
     * map does the same for current treatment.
     */
    public ArrayMap<Prescription, Long> previousPrescriptionVisitIds = new ArrayMap<>();
    public ArrayMap<Prescription, Long> currentPrescriptionVisitIds = new ArrayMap<>();
    /**
     * Server visit id to local visit id, filled in saveAll once the visits have local ids.
     */
    public ArrayMap<Long, Long> remoteToLocalVisitIds = new ArrayMap<>();

    public PatientVisitSyncHandler() {
        super("patientVisit");
    }

    @Override
    public void onAcknowledgeError(WeBaseEntity patientVisit) {
        new StringBuilder("handleAcknowledgeError: of patient visit").append(patientVisit.getClientId()).toString();
        // The client id gives the local visit, which is queued again under "patientVisit"; a queue
        // failure is swallowed.
        PatientVisit visit = PatientVisitRepo.getInstance().getVisitById(patientVisit.getClientId());
        try {
            SyncQueue.enqueue(visit, "patientVisit");
        } catch (IncorrectDataException e) {
            e.getMessage();
        }
    }

    @Override
    public void onAcknowledgeSuccess(WeBaseEntity patientVisit) {
        new StringBuilder("handleAcknowledgeSuccess: of patientVisit").append(patientVisit.getServerId()).toString();
        PatientVisitRepo.getInstance().sync(patientVisit, PatientVisitRemoteIdSetter.INSTANCE);
    }

    @Override
    public void updateLocal(long id, @NonNull WePatientVisit weVisit) {


    }

    @Override
    public void onEntityReceived(PatientVisit localVisit) {

    }


    @Override
    public void onEntityPaired(PatientVisit localVisit, WePatientVisit remoteVisit) {

    }


    @Override
    public void saveAll(List<PatientVisit> patientVisitList) {
        // Visits are written first so each carries its local id, which the server-to-local map
        // below reads.
        PatientVisitRepo.getInstance().dao.insertOrReplaceInTx(patientVisitList);

        for (PatientVisit patientVisit : patientVisitList) {
            remoteToLocalVisitIds.put(patientVisit.getRemoteId(), patientVisit.getId());
        }
        // Example: a visit with server id 500 saved as local id 12 maps 500 to 12, so each answer
        // queued with 500 gets visit id 12. An answer whose visit was not in this batch gets the
        // null that get returns for a missing key.
        for (int i = 0; i < questionAnswerVisitIds.size(); i++) {
            questionAnswerVisitIds.keyAt(i).setPatientVisitId(remoteToLocalVisitIds.get(questionAnswerVisitIds.valueAt(i)));
        }
        // Type 1 marks previous-treatment prescriptions and type 2, below, current ones, each with
        // its own visit-id field.
        for (int i = 0; i < previousPrescriptionVisitIds.size(); i++) {
            previousPrescriptionVisitIds.keyAt(i).setPatientVisitIdForPreviousType(remoteToLocalVisitIds.get(previousPrescriptionVisitIds.valueAt(i)));
            previousPrescriptionVisitIds.keyAt(i).setType(1);
        }
        for (int i = 0; i < currentPrescriptionVisitIds.size(); i++) {
            currentPrescriptionVisitIds.keyAt(i).setPatientVisitIdForCurrentType(remoteToLocalVisitIds.get(currentPrescriptionVisitIds.valueAt(i)));
            currentPrescriptionVisitIds.keyAt(i).setType(2);
        }
        // The key set is a view of the map, so removing an answer from it also drops that entry
        // from questionAnswerVisitIds.
        Set<QuestionAnswer> questionAnswers = questionAnswerVisitIds.keySet();
        List<QuestionAnswer> existingAnswers = QuestionAnswerRepo.getInstance().getAnswersByVisitIds(remoteToLocalVisitIds.values());
        if (existingAnswers != null) {
            // QuestionAnswer has no equals, so each answer already stored for these visits is
            // matched by its server id and dropped.
            for (Iterator<QuestionAnswer> answers = questionAnswers.iterator(); answers.hasNext(); ) {
                Long remoteId = answers.next().getRemoteId();
                for (QuestionAnswer existingAnswer : existingAnswers) {
                    if (remoteId != null && remoteId.equals(existingAnswer.getRemoteId())) {
                        answers.remove();
                        break;
                    }
                }
            }
        }
        QuestionAnswerRepo.getInstance().dao.insertOrReplaceInTx(questionAnswers);
        Set<Prescription> prescriptions = previousPrescriptionVisitIds.keySet();
        // Prescriptions already stored under these local visit ids are removed through the key
        // set, matched by Prescription's equals, before the rest is inserted.
        prescriptions.removeAll(PrescriptionRepo.getInstance().findByRemoteIds(PrescriptionDao.Properties.PatientVisitIdForPreviousType, remoteToLocalVisitIds.values()));
        PrescriptionRepo.getInstance().dao.insertOrReplaceInTx(prescriptions);
        Set<Prescription> currentPrescriptions = currentPrescriptionVisitIds.keySet();
        currentPrescriptions.removeAll(PrescriptionRepo.getInstance().findByRemoteIds(PrescriptionDao.Properties.PatientVisitIdForCurrentType, remoteToLocalVisitIds.values()));
        PrescriptionRepo.getInstance().dao.insertOrReplaceInTx(currentPrescriptions);

    }

    @Override
    public void download(String jsonData) {
        processDownload(jsonData, WePatientVisit.class);
    }

    /**
     * Runs before the visit itself is mapped. Each of the three sections has its own try block, so
     * missing answers do not stop the prescriptions from being read. An IllegalStateException
     * marks the empty case, and one thrown by a mapper ends only its own section, keeping entries
     * already added.
     */
    @Override
    public void preProcess(WePatientVisit visit) {
        try {
            WeQuestionAnswerDocumentHolder qa = visit.getQuestionAnswers();
            if (qa == null || qa.getItems() == null || qa.getItems().isEmpty())
                throw new IllegalStateException();
            for (WeQuestionAnswer weQuestionAnswer : visit.getQuestionAnswers().getItems()) {
                questionAnswerVisitIds.put(questionAnswerMapper.convertAnswer(weQuestionAnswer), visit.getServerId());
            }
        } catch (IllegalStateException e) {
            //Do nothing
        }
        try {
            checkHolder(visit.getPreviousTreatment());
            for (WePrescriptionDocument weDocument : visit.getPreviousTreatment().getItems()) {
                previousPrescriptionVisitIds.put(prescriptionMapper.toPrescription(weDocument), visit.getServerId());
            }
        } catch (IllegalStateException e) {
        }
        try {
            checkHolder(visit.getCurrentTreatment());
            for (WePrescriptionDocument weDocument : visit.getCurrentTreatment().getItems()) {
                currentPrescriptionVisitIds.put(prescriptionMapper.toPrescription(weDocument), visit.getServerId());
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Throws IllegalStateException for a null holder, a null item list or an empty one; preProcess
     * catches it to skip that treatment.
     */
    public final void checkHolder(WePrescriptionDocumentHolder holder) {
        if (holder == null || holder.getItems() == null || holder.getItems().isEmpty())
            throw new IllegalStateException();
    }
}
