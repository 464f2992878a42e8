/*
 * Dialog button handler that closes the dialog and then calls the activity's onSubmitClicked, so
 * confirming continues straight into submission.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Objects;

public final class ProceedListener implements DialogInterface.OnClickListener {
    public final QuestionnaireActivity activity;

    public ProceedListener(QuestionnaireActivity questionnaireActivity) {
        this.activity = questionnaireActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        Objects.requireNonNull(questionnaireActivity);
        dialogInterface.dismiss();
        // Dismissal comes first so the dialog is gone before the submit work starts.
        questionnaireActivity.onSubmitClicked();
    }
}
