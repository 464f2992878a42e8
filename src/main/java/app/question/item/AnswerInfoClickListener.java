/*
 * Forwards a click to the questionnaire activity, which shows the answer-history bubble for the
 * QuestionAnswer held in the clicked view's tag.
 */
package app.question.item;

import android.view.View;

import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.questionnaire.sections.QuestionAdapter;

public final class AnswerInfoClickListener implements View.OnClickListener {

    public final QuestionAdapter.AnswerSource activity;

    /**
     * Needs a QuestionnaireActivity source; any other type throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((QuestionnaireActivity)activity).showAnswerHistoryBubble(view, (QuestionAnswer) view.getTag());
    }

    public AnswerInfoClickListener(QuestionAdapter.AnswerSource activity) {
        this.activity = activity;
    }
}
