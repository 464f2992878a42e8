/*
 * Shows a free-text question and mirrors every edit into the bound QuestionAnswer. bind fills the
 * number, the styled question text, the hint and the stored text, and tags the input with the
 * QuestionAnswer. This holder is also the input's TextWatcher, and afterTextChanged writes the
 * text back and tells the owning QuestionAdapter whether the answer is now set or removed.
 */
package app.question.item;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;

import app.data.repository.QuestionAnswerRepo;
import app.questionnaire.sections.QuestionAdapter;

public class TextAnswerViewHolder extends AnswerViewHolder implements TextWatcher {

    public EditText answerInput;
    public ImageButton historyButton;
    public TextView questionNumberView;
    public TextView questionTextView;
    public TextAnswerViewHolder(View itemView, AnswerListener listener, QuestionAdapter.AnswerSource activity) {
        super(itemView, listener, activity);

        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        questionTextView = itemView.findViewById(R.id.txt_question);
        answerInput = itemView.findViewById(R.id.edt_answer);
        historyButton = itemView.findViewById(R.id.ib_history);

        // HistoryClickListener reads the QuestionAnswer that bind puts in the button's tag.
        historyButton.setOnClickListener(new HistoryClickListener(activity));
    }

    @Override
    public void bind(QuestionAnswer questionAnswer, int sequenceNumber) {

        historyButton.setTag(questionAnswer);

        questionNumberView.setText(String.valueOf(sequenceNumber));
        String subText = "";
        if(questionAnswer.getConstraints() != null) {
            if(QuestionAnswerRepo.getInstance().isRequired(questionAnswer.getConstraints())) {
                subText = questionTextView.getContext().getString(R.string.msg_question_compulsory);
            } else if(QuestionAnswerRepo.getInstance().isGrouped(questionAnswer.getConstraints())) {
                subText = questionTextView.getContext().getString(R.string.msg_question_any_one_compulsory);
            }
        }

        SpannableString span = new SpannableString(String.format("%s   %s",
                questionAnswer.getQuestionDocument().getDisplayText(), subText));

        // The smaller, italic, red range begins after the display text and runs to the end,
        // covering the three spaces and any note.
        int start = questionAnswer.getQuestionDocument().getDisplayText().length();
        int end = span.length();
        span.setSpan(new RelativeSizeSpan(0.75f),  start, end, 0);
        span.setSpan( new StyleSpan(Typeface.ITALIC), start, end, 0);
        span.setSpan( new ForegroundColorSpan(ContextCompat.getColor(questionTextView.getContext(), R.color.colorErrorRed)), start, end, 0);
        questionTextView.setText(span);

        // The watcher is removed before setText so that filling the field does not fire
        // afterTextChanged, which would write the restored text back and notify the adapter. It is
        // re-added only after the new tag is set.
        answerInput.removeTextChangedListener(this);
        answerInput.setHint(questionAnswer.getQuestionDocument().getHintText());
        // A missing answer or null text shows an empty field.
        if(questionAnswer.getAnswer()!=null && questionAnswer.getAnswer().getTextAnswer()!=null) {
            answerInput.setText(questionAnswer.getAnswer().getTextAnswer());
        } else {
            answerInput.setText("");
        }

        answerInput.setTag(questionAnswer);
        answerInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change, including one that empties the field, stores the string; an empty string is
        // kept as "" rather than null and reports the answer removed. Example: deleting the last
        // character stores "" and calls onAnswerRemoved.
        QuestionAnswer answer = (QuestionAnswer) answerInput.getTag();
        answer.setTextAnswer(s.toString());
        if(s.length()>0) {
            ((QuestionAdapter) listener).onAnswerSelected(answer);
        } else {
            ((QuestionAdapter) listener).onAnswerRemoved(answer);
        }
    }
}
