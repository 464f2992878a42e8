package app.question.item;

import android.view.View;

import app.questionnaire.sections.QuestionAdapter;

public final class ToggleAnswerClickListener implements View.OnClickListener {
    public final PefrFevInputHolder fragment;

    public final AnswerViewHolder.AnswerListener listener;

  public ToggleAnswerClickListener(PefrFevInputHolder fragment, AnswerViewHolder.AnswerListener listener) {
    this.fragment = fragment;
      this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
      // A checked box counts as an answer and an unchecked one as its removal; the listener must
      // be a QuestionAdapter, and null is passed as the answer.
      if(fragment.breathometerPrePostRequired.isChecked())
      ((QuestionAdapter) listener).onAnswerSelected(null);
      else
        ((QuestionAdapter) listener).onAnswerRemoved(null);
        // Runs for both branches, since only the preceding statement belongs to the else.
        fragment.
          updateBreathometerPost(fragment.breathometerPrePostRequired.isChecked());
    }
  }
