/*
 * Concludes the given patient visit with the reason picked in a confirmation dialog. It flags the
 * visit as concluded, saves it through the visit DAO and queues it for sync. Then the fragment's
 * visit list and patient counts are refreshed.
 */
package activity.presenter;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.PatientVisitRepo;
import app.data.repository.SyncQueue;
import app.questionnaire.listeners2.ConfirmationDialog;

import java.util.Objects;

/**
 * Callback triggered on {@link ConfirmationDialog} for selection of {@link QuestionnaireReason}.
 *
 * <p>This callback provides the {@link String} reason of {@link QuestionnaireReason} to mark visit as "concluded".</p>
 *
 */
public final class ConcludeVisitCallback implements ConfirmationDialog.OnTextResultListener {
    public final RunningActivityFragment fragment;
    public final PatientVisit visit;

    public ConcludeVisitCallback(RunningActivityFragment runningActivityFragment, PatientVisit patientVisit) {
        this.fragment = runningActivityFragment;
        this.visit = patientVisit;
    }

    @Override
    public final void onTextResult(String reason) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        PatientVisit patientVisit = this.visit;
        Objects.requireNonNull(runningActivityFragment);
        patientVisit.setVisitConcluded(true);
        // Stores the visit's current attempted value back unchanged alongside the new concluded
        // state.
        patientVisit.setAllCompulsoryAttempted(patientVisit.isAllCompulsoryAttempted());
        patientVisit.setReason(reason);
        Objects.requireNonNull(runningActivityFragment.getPresenter());
        // The local update comes before queueing, so the row is saved even when enqueueing fails.
        PatientVisitRepo.getInstance().dao.update(patientVisit);
        try {
            SyncQueue.enqueue(patientVisit, "patientVisit");
        } catch (IncorrectDataException e) {
            // If the sync queue rejects the visit as incorrect data, the exception is swallowed.
            // The visit stays saved locally and the UI still refreshes.
            e.getMessage();
        }
        runningActivityFragment.visitAdapter.notifyDataSetChanged();
        runningActivityFragment.updatePatientCounts();
    }
}
