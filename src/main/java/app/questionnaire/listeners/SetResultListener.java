/*
 * Callback for the confirmation dialog's text result: it stores the entered text as the visit
 * state's reason, sets RESULT_OK, saves the visit with a true flag and finishes the questionnaire.
 */
package app.questionnaire.listeners;

import android.app.Activity;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.questionnaire.listeners2.ConfirmationDialog;

public final class SetResultListener implements ConfirmationDialog.OnTextResultListener {
    public final QuestionnaireActivity activity;

    public SetResultListener(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void onTextResult(String text) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        ((PatientVisitPresenter) questionnaireActivity.getPresenter()).visitState.reason = text;
        // setResult must come before finish() for the caller to receive RESULT_OK.
        questionnaireActivity.setResult(Activity.RESULT_OK);
        ((PatientVisitPresenter) questionnaireActivity.getPresenter()).saveVisit(true);
        questionnaireActivity.finish();
    }
}
