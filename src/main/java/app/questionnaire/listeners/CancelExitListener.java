/*
 * Dialog button handler that leaves the questionnaire early: it dismisses the dialog, saves the
 * visit through the presenter with a false flag, then finishes the activity.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Objects;

public final class CancelExitListener implements DialogInterface.OnClickListener {
    public final QuestionnaireActivity activity;

    public CancelExitListener(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        Objects.requireNonNull(questionnaireActivity);
        dialogInterface.dismiss();
        ((PatientVisitPresenter) questionnaireActivity.getPresenter()).saveVisit(false);
        questionnaireActivity.finish();
    }
}
