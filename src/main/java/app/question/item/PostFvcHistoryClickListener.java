/*
 * Opens the activity's question-history bubble on the clicked view with the fixed argument 5 and
 * does not read the view's tag.
 */
package app.question.item;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.questionnaire.sections.QuestionAdapter;

public final class PostFvcHistoryClickListener implements View.OnClickListener {

    public final QuestionAdapter.AnswerSource activity;

    /**
     * Requires a QuestionnaireActivity source, else ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((QuestionnaireActivity)activity).showQuestionHistoryBubble(view, 5);
    }

    public PostFvcHistoryClickListener(QuestionAdapter.AnswerSource activity) {
        this.activity = activity;
    }
}
