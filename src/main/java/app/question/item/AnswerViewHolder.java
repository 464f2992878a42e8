package app.question.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.questionnaire.sections.QuestionAdapter;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;

/**
 * Base holder for one question row; subclasses find their own views and wire their own click
 * handling.
 */
public abstract class AnswerViewHolder extends RecyclerView.ViewHolder {

  public AnswerListener listener;

  public AnswerViewHolder(View itemView,
                          final AnswerListener listener,
                          final QuestionAdapter.AnswerSource host) {
    super(itemView);

    // The host argument is not stored here; subclasses pass it to their own click listeners.
    this.listener = listener;
    // View based clicks are handled by sub-classes
  }

  /**
   * Called on each rebind, so implementations must reset every view from the answer given.
   */
  public abstract void bind(QuestionAnswer answer, int questionNumber);


  /**
   * Receives word from the answer view holders whenever a question gets an answer or loses it.
   * The holders cast it to {@link QuestionAdapter} to report these events.
   */
  public interface AnswerListener {

  }
}
