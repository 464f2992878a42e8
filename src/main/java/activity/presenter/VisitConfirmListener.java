/*
 * Handles the confirm button for concluding a patient visit by branching on the visit's
 * isAllCompulsoryAttempted value. A value of 0 opens a ConfirmationDialog of all questionnaire
 * reason names, and the chosen name goes to ConcludeVisitCallback. A value of 1 shows a
 * compulsory-question failure alert. Any other value concludes the visit at once when all its
 * answers are empty; otherwise it shows an alert summarising the answers.
 */
package activity.presenter;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.neebalsync.IncorrectDataException;

import app.util2.DateUtils;
import app.data.repository.PatientVisitRepo;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionnaireReasonRepo;
import app.data.repository.SyncQueue;
import app.questionnaire.listeners2.ConfirmationDialog;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Listener for compulsory questionnaire question validation in order to mark the visit as "concluded".
 */
public final class VisitConfirmListener implements DialogInterface.OnClickListener {
    public final RunningActivityFragment fragment;
    public final PatientVisit visit;

    public VisitConfirmListener(RunningActivityFragment runningActivityFragment, PatientVisit patientVisit) {
        this.fragment = runningActivityFragment;
        this.visit = patientVisit;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RunningActivityFragment runningActivityFragment = this.fragment;
        PatientVisit patientVisit = this.visit;
        Objects.requireNonNull(runningActivityFragment);
        if (patientVisit.isAllCompulsoryAttempted() == 0) {
            // Nothing is saved here. The visit is concluded only when a reason is picked and the
            // callback runs.
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(runningActivityFragment.requireActivity(), new ConcludeVisitCallback(runningActivityFragment, patientVisit));
            Objects.requireNonNull(runningActivityFragment.getPresenter());
            ArrayList<String> arrayList = new ArrayList<>();
            // Names appear in the order findAll returns them. With no stored reasons, the dialog
            // receives an empty list.
            for (QuestionnaireReason questionnaireReason : QuestionnaireReasonRepo.getInstance().findAll()) {
                arrayList.add(questionnaireReason.getName());
            }
            confirmationDialog.show(arrayList);
        } else if (patientVisit.isAllCompulsoryAttempted() == 1) {
            // The visit is left unchanged, and the alert's OK button only dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(runningActivityFragment.requireActivity(), R.style.BreathefreeDialogTheme);
            builder.setTitle(R.string.dialog_title_compulsory_question_validation_failure);
            builder.setMessage(R.string.dialog_message_compulsory_question_validation_failure);
            builder.setPositiveButton(R.string.dialog_btn_ok, DismissNeutralListener.instance);
            builder.show();
        } else {
            Objects.requireNonNull(runningActivityFragment.getPresenter());
            // The visit is concluded here only when allAnswersEmpty returns true for its answers.
            if (QuestionAnswerRepo.getInstance().allAnswersEmpty(patientVisit.getQuestionAnswers())) {
                // Follows the same steps as ConcludeVisitCallback except that no reason is set:
                // flag, save locally, queue for sync, then refresh the list and counts.
                patientVisit.setVisitConcluded(true);
                patientVisit.setAllCompulsoryAttempted(patientVisit.isAllCompulsoryAttempted());
                Objects.requireNonNull(runningActivityFragment.getPresenter());
                PatientVisitRepo.getInstance().dao.update(patientVisit);
                try {
                    SyncQueue.enqueue(patientVisit, "patientVisit");
                } catch (IncorrectDataException e) {
                    // A sync rejection is swallowed, and the local update already made stays in
                    // place.
                    e.getMessage();
                }
                runningActivityFragment.visitAdapter.notifyDataSetChanged();
                runningActivityFragment.updatePatientCounts();
            } else {
                FragmentActivity hostActivity = runningActivityFragment.requireActivity();
                String title = runningActivityFragment.getString(R.string.dialog_title_other_option_validation_failure);
                String message = runningActivityFragment.getString(R.string.dialog_message_other_option_validation_failure) + "\n";
                Objects.requireNonNull(runningActivityFragment.getPresenter());
                // The message is the fixed failure text, a newline, then a summary of the visit's
                // answers against the question set for its activity document and patient.
                DateUtils.showAlertDialogWithTitle(hostActivity, title, message + QuestionAnswerRepo.getInstance().formatAnswersSummary(patientVisit.getQuestionAnswers(), QuestionAnswerRepo.getInstance().questionSetFor(patientVisit.getActivityDocument(), patientVisit.getPatient())), DismissDialogListener.instance, true);
            }
        }
        // This runs after every branch, so the confirm dialog closes even while a follow-up dialog
        // is open.
        dialogInterface.dismiss();
    }
}
