/*
 * Shows one free-text question in a list row and writes what the user types back into the bound
 * QuestionAnswer. bind fills the number, the question text with a styled constraint suffix, the
 * hint and the saved text. It then tags the edit field with the answer and attaches this holder as
 * its TextWatcher. afterTextChanged reads that tag, stores the text and tells the QuestionAdapter
 * passed as listener whether the answer is now filled or empty.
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

/**
 * Implements an {@link AnswerViewHolder} for free text inputs.
 */
public class LongTextAnswerViewHolder extends AnswerViewHolder implements TextWatcher {

    public TextView questionTextView;
    public TextView questionNumberView;
    public EditText answerEditText;
    public ImageButton historyButton;

    public LongTextAnswerViewHolder(View itemView,
                                 final AnswerViewHolder.AnswerListener listener,
                                 QuestionAdapter.AnswerSource host) {
        super(itemView, listener, host);

        questionTextView = itemView.findViewById(R.id.txt_question);
        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        answerEditText = itemView.findViewById(R.id.edt_answer);
        historyButton = itemView.findViewById(R.id.ib_history);

        // The history button uses a QuestionInfoClickListener built on the host, and bind sets its
        // tag to the answer.
        historyButton.setOnClickListener(new QuestionInfoClickListener(host));

    }

    @Override
    public void bind(final QuestionAnswer answer, int questionNumber) {

        historyButton.setTag(answer);
        questionNumberView.setText(String.valueOf(questionNumber));

        String questionSuffix = "";

        if(answer.getConstraints() != null){
            if(QuestionAnswerRepo.getInstance().isRequired(answer.getConstraints()))
                questionSuffix = questionTextView.getContext().
                        getString(R.string.msg_question_compulsory);
            else if(QuestionAnswerRepo.getInstance().isGrouped(answer.getConstraints()))
                questionSuffix = questionTextView.getContext().
                        getString(R.string.msg_question_any_one_compulsory);

        }

        SpannableString questionDisplayText =  new SpannableString(
                String.format("%s   %s", answer.getQuestionDocument().getDisplayText(), questionSuffix));

        int indexOfQues = answer.getQuestionDocument().getDisplayText().length(); // The suffix starts right after the question text
        int length = questionDisplayText.length();

        // The spans run from the end of the question text to the end of the string, covering the
        // three spaces and the suffix; with no suffix only the spaces are styled.
        questionDisplayText.setSpan(
                new RelativeSizeSpan(0.75f),
                indexOfQues, length,
                0);

        questionDisplayText.setSpan(
                new StyleSpan(Typeface.ITALIC),
                indexOfQues, length,
                0);

        questionDisplayText.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(questionTextView.getContext(),
                        R.color.colorErrorRed)),
                indexOfQues, length,
                0);


        questionTextView.setText(questionDisplayText);
        // The tag still holds the previously bound answer until setTag below. Left attached, the
        // watcher would write this row's text into that old answer and report it. Removing first
        // also keeps the same watcher from being added twice across binds.
        answerEditText.removeTextChangedListener(this);
        answerEditText.setHint(answer.getQuestionDocument().getHintText());
        if (answer.getAnswer() != null && answer.getAnswer().getTextAnswer() != null) {
            answerEditText.setText(answer.getAnswer().getTextAnswer());
        } else {
            // An empty string clears text left from a row this holder showed before.
            answerEditText.setText("");
        }
        answerEditText.setTag(answer);
        answerEditText.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Not used
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The answer comes from the tag, so edits go to whichever answer was bound last.
        QuestionAnswer answer = (QuestionAnswer) answerEditText.getTag();
        answer.setTextAnswer(editable.toString());
        // Example: deleting the last character leaves length 0, so an empty string is stored and
        // onAnswerRemoved is called. Typing one character calls onAnswerSelected, and so does each
        // later keystroke.
        if (editable.length() > 0) {
            ((QuestionAdapter) listener).onAnswerSelected(answer);
        } else {
            ((QuestionAdapter) listener).onAnswerRemoved(answer);
        }
    }
}
