/*
 * Dialog button handler that dismisses the dialog and closes the questionnaire without saving,
 * unlike the cancel handler, which saves the visit first.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Objects;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final QuestionnaireActivity activity;

    public FinishActivityListener(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        Objects.requireNonNull(questionnaireActivity);
        // Dismissing first keeps the dialog from staying attached to an activity that is
        // finishing.
        dialogInterface.dismiss();
        questionnaireActivity.finish();
    }
}
