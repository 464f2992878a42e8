/*
 * Click handler that asks the questionnaire screen to show its question history bubble beside the
 * clicked view, passing the fixed number 3; the host must be a QuestionnaireActivity.
 */
package app.question.item;

import android.view.View;

import app.questionnaire.sections.QuestionAdapter;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

public final class PostFev1HistoryClickListener implements View.OnClickListener {
      public final QuestionAdapter.AnswerSource host;

      public PostFev1HistoryClickListener(QuestionAdapter.AnswerSource host) {
        this.host = host;
      }

      @Override
      public final void onClick(View view) {
        ((QuestionnaireActivity) host).showQuestionHistoryBubble(view,3);
      }
    }
