/*
 * Routes a click to the questionnaire screen: the host is cast to QuestionnaireActivity, and the
 * clicked view's tag, which must be a QuestionAnswer, is passed with the view to
 * showAnswerHistoryBubble.
 */
package app.question.item;

import android.view.View;

import app.questionnaire.sections.QuestionAdapter;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

public final class AnswerTagClickListener implements View.OnClickListener {
    public final QuestionAdapter.AnswerSource host;

    public AnswerTagClickListener(QuestionAdapter.AnswerSource host) {
      this.host = host;
    }

    @Override
    public final void onClick(View view) {
      ((QuestionnaireActivity) host).
          showAnswerHistoryBubble(view,(QuestionAnswer)view.getTag());
    }
  }
