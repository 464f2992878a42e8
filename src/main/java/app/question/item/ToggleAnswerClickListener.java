/*
 * Click handler that reports the checked state of the holder's breathometerPrePostRequired control
 * to the QuestionAdapter. A checked control is reported as a selected answer and an unchecked one
 * as removed, with null passed in place of a QuestionAnswer. The holder is then updated through
 * updateBreathometerPost.
 */
package app.question.item;

import android.view.View;

import app.questionnaire.sections.QuestionAdapter;

public final class ToggleAnswerClickListener implements View.OnClickListener {
    public final PefrFevInputHolder holder;

    public final AnswerViewHolder.AnswerListener listener;

  public ToggleAnswerClickListener(PefrFevInputHolder holder, AnswerViewHolder.AnswerListener listener) {
    this.holder = holder;
      this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
      if(holder.breathometerPrePostRequired.isChecked())
      ((QuestionAdapter) listener).onAnswerSelected(null);
      else
        ((QuestionAdapter) listener).onAnswerRemoved(null);
        // This call is outside the if-else, so it runs after either branch.
        holder.
          updateBreathometerPost(holder.breathometerPrePostRequired.isChecked());
    }
  }
