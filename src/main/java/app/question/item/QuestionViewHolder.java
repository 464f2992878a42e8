/*
 * Binds one numeric questionnaire answer to a list row and writes typed edits back into it. bind
 * fills in the number, the question text with a small red italic constraint suffix, the hint and
 * the current value, then stores the bound QuestionAnswer in the edit field's tag. The holder is
 * also the field's TextWatcher: afterTextChanged reads the answer back from that tag, parses the
 * text and reports a selection or a removal to the listener, which must be a QuestionAdapter.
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

import app.data.repository.QuestionAnswerRepo;
import app.questionnaire.sections.QuestionAdapter;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;

import java.math.BigDecimal;

public class QuestionViewHolder extends AnswerViewHolder implements TextWatcher {
    public EditText answerEdit;
    public TextView questionNoView;
    public TextView questionView;
    public ImageButton historyButton;

    public QuestionViewHolder(View itemView, AnswerListener listener, QuestionAdapter.AnswerSource source) {
        super(itemView, listener, source);

        questionNoView = itemView.findViewById(R.id.txt_question_no_value);
        questionView = itemView.findViewById(R.id.txt_question);
        answerEdit = itemView.findViewById(R.id.edt_answer);
        historyButton = itemView.findViewById(R.id.ib_history);
        historyButton.setOnClickListener(new DetailClickListener(source));
    }

    @Override
    public void bind(QuestionAnswer answer, int number) {
        historyButton.setTag(answer);
        questionNoView.setText(String.valueOf(number));
        String constraints = "";
        if (answer.getConstraints() != null) {
            // Required takes precedence over grouped; with no constraints, or with neither flag
            // set, the suffix stays empty.
            if (QuestionAnswerRepo.getInstance().isRequired(answer.getConstraints())) {
                constraints = questionView.getContext().getString(R.string.msg_question_compulsory);
            } else if (QuestionAnswerRepo.getInstance().isGrouped(answer.getConstraints())) {
                constraints = questionView.getContext().getString(R.string.msg_question_any_one_compulsory);
            }
        }
        SpannableString spannableString = new SpannableString(String.format("%s   %s", answer.getQuestionDocument().getDisplayText(), constraints));
        // The styled range starts right after the question text, so it covers the three spaces and
        // the constraint text. For display text "Age" and suffix "X" the string is "Age   X",
        // giving a range from 3 to 7. With an empty suffix only the spaces are styled.
        int startIndex = answer.getQuestionDocument().getDisplayText().length();
        int endIndex = spannableString.length();
        spannableString.setSpan(new RelativeSizeSpan(0.75f), startIndex, endIndex, 0);
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), startIndex, endIndex, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(questionView.getContext(), R.color.colorErrorRed)), startIndex, endIndex, 0);
        questionView.setText(spannableString);
        answerEdit.setHint(answer.getQuestionDocument().getHintText());

        // Detach first so setting the text does not write into the previously bound answer.
        answerEdit.removeTextChangedListener(this);
        if (answer.getAnswer() != null && answer.getAnswer().getNumberAnswer() != null) {
            answerEdit.setText(String.valueOf(answer.getAnswer().getNumberAnswer()));
        } else {
            answerEdit.setText("");
        }
        // The tag is updated before the watcher is attached again, so the next edit lands on this
        // row's answer.
        answerEdit.setTag(answer);
        answerEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        QuestionAnswer question = (QuestionAnswer)answerEdit.getTag();

        // Text that is not a valid decimal, such as an empty field or a lone "-" or ".", leaves
        // the number null.
        try {
            question.setNumberAnswer(new BigDecimal(s.toString()));
        } catch (NumberFormatException ex) {
            question.setNumberAnswer(null);
        }
        // The branch depends on text length, not on the parse result. A lone "-" is non-empty, so
        // it is reported as selected even though its number is null. The listener must be a
        // QuestionAdapter or the cast fails.
        if (s.length() > 0) {
            ((QuestionAdapter) listener).onAnswerSelected(question);
        } else {
            ((QuestionAdapter) listener).onAnswerRemoved(question);
        }
    }
}
