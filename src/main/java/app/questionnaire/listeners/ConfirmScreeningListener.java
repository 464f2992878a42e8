/*
 * Dialog button handler that confirms a screening: it dismisses the dialog, raises two counters on
 * the visit's activity record, writes that record through the repository's DAO, then saves the
 * visit with a true flag and finishes the questionnaire.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.data.repository.ActivityRepository;

import java.util.Objects;

public final class ConfirmScreeningListener implements DialogInterface.OnClickListener {
    public final QuestionnaireActivity activity;

    public ConfirmScreeningListener(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        Objects.requireNonNull(questionnaireActivity);
        dialogInterface.dismiss();
        PatientVisitPresenter presenter = (PatientVisitPresenter) questionnaireActivity.getPresenter();
        Activity activityDocument = presenter.visit.getActivityDocument();
        // Both the screened count and the total patient count go up by one, e.g. 4 and 10 become 5
        // and 11.
        activityDocument.setScreenedPatientCount(activityDocument.getScreenedPatientCount() + 1);
        activityDocument.setPatientCount(activityDocument.getPatientCount() + 1);
        // The activity record is written before the visit is saved and the screen closes.
        ActivityRepository.getInstance().activityDao.update(activityDocument);
        presenter.saveVisit(true);
        questionnaireActivity.finish();
    }
}
