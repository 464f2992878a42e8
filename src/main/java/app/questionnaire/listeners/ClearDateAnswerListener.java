/*
 * Dialog button handler that erases the date on one question answer and hands that answer back to
 * the activity's adapter for redisplay.
 */
package app.questionnaire.listeners;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Objects;

public final class ClearDateAnswerListener implements DialogInterface.OnClickListener {
    public final QuestionnaireActivity activity;
    public final QuestionAnswer answer;

    public ClearDateAnswerListener(QuestionnaireActivity questionnaireActivity, QuestionAnswer questionAnswer) {
        this.activity = questionnaireActivity;
        this.answer = questionAnswer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        QuestionAnswer questionAnswer = this.answer;
        // requireNonNull throws NullPointerException at click time if the listener was built with
        // a null activity, before the answer is touched.
        Objects.requireNonNull(questionnaireActivity);
        questionAnswer.setDateAnswer(null);
        // The adapter gets the same, now dateless, answer object so its row can refresh.
        questionnaireActivity.questionAnswerAdapter.updateAnswer(questionAnswer);
    }
}
