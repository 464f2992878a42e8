/*
 * Shows a single-choice question as a grid of the question's own options and stores the chosen
 * Option, plus any other text, in the bound QuestionAnswer. bind tags the history button and the
 * grid with the QuestionAnswer and restores the stored choice. The option adapter then calls
 * onAnswersChanged, which reads the grid's tag, updates the answer and notifies the owning
 * QuestionAdapter. bind therefore has to run before the user can change a selection.
 */
package app.question.item;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;

import app.data.repository.QuestionAnswerRepo;
import app.questionnaire.sections.OptionAnswerAdapter;
import app.questionnaire.sections.QuestionAdapter;

import java.util.Collections;
import java.util.List;

public class SingleChoiceViewHolder extends AnswerViewHolder implements OptionAnswerAdapter.Listener {

    public final String tag = SingleChoiceViewHolder.class.getSimpleName();

    public RecyclerView optionsView;
    public ImageButton historyButton;
    public TextView questionNumberView;
    public TextView questionTextView;
    public OptionAnswerAdapter optionAdapter;
    public SingleChoiceViewHolder(View itemView, AnswerListener listener, QuestionAdapter.AnswerSource activity) {
        super(itemView, listener, activity);

        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        questionTextView = itemView.findViewById(R.id.txt_question);
        optionsView = itemView.findViewById(R.id.rv_answer_options);
        historyButton = itemView.findViewById(R.id.ib_history);

        // ExplainClickListener reads the button's tag, which bind sets to the current
        // QuestionAnswer.
        historyButton.setOnClickListener(new ExplainClickListener(activity));

        GridLayoutManager layoutManager;
        // Three columns when PORTRAIT_ONLY is true and five otherwise; the span lookup below gives
        // type-3 items three columns and type-4 items one.
        if(itemView.getResources().getBoolean(R.bool.PORTRAIT_ONLY)) {
            layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        } else {
            layoutManager = new GridLayoutManager(itemView.getContext(), 5);
        }
        optionAdapter = new OptionAnswerAdapter(1, this);
        optionsView.setLayoutManager(layoutManager);
        optionsView.setAdapter(optionAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int i) {
                switch (optionAdapter.getItemViewType(i)) {
                    case 3: return 3;
                    case 4: return 1;
                    default: return -1;
                }
            }
        });
        // Nested scrolling is off, so drags on the inner grid are left to the enclosing scrolling
        // list.
        ViewCompat.setNestedScrollingEnabled(optionsView, false);
    }

    @Override
    public void bind(QuestionAnswer questionAnswer, int sequenceNumber) {

        historyButton.setTag(questionAnswer);

        questionNumberView.setText(String.valueOf(sequenceNumber));
        String subText = "";
        // The compulsory note takes priority over the any-one note when both constraints apply;
        // null constraints leave no note.
        if(questionAnswer.getConstraints() != null) {
            if(QuestionAnswerRepo.getInstance().isRequired(questionAnswer.getConstraints())) {
                subText = questionTextView.getContext().getString(R.string.msg_question_compulsory);
            } else if(QuestionAnswerRepo.getInstance().isGrouped(questionAnswer.getConstraints())) {
                subText = questionTextView.getContext().getString(R.string.msg_question_any_one_compulsory);
            }
        }

        SpannableString span = new SpannableString(String.format("%s   %s",
                questionAnswer.getQuestionDocument().getDisplayText(), subText));

        // Styling starts where the display text ends. Example: "Smoker?" (7 chars) with a 9-char
        // note gives a 19-char string, so the spans cover 7 to 19, which is the three spaces and
        // the note.
        int start = questionAnswer.getQuestionDocument().getDisplayText().length();
        int end = span.length();
        span.setSpan(new RelativeSizeSpan(0.75f),  start, end, 0);
        span.setSpan( new StyleSpan(Typeface.ITALIC), start, end, 0);
        span.setSpan( new ForegroundColorSpan(ContextCompat.getColor(questionTextView.getContext(), R.color.colorErrorRed)), start, end, 0);
        questionTextView.setText(span);

        // onAnswersChanged uses this tag to find the answer to update.
        optionsView.setTag(questionAnswer);

        if(questionAnswer.getQuestionDocument().getOptions()!=null) {
            List<Option> options =  questionAnswer.getQuestionDocument().getOptions();
            // Options are sorted by Option's natural ordering before display.
            Collections.sort(options);
            optionAdapter.setOptions(options);
        }

        // The stored text answer is passed as the other text alongside the restored choice; with
        // no choice, the selection is cleared and the other text is null.
        if(questionAnswer.getAnswer()!=null && questionAnswer.getAnswer().getSingleChoiceAnswer() != null) {
            optionAdapter.setSelectedOptions(
                    Collections.singletonList(questionAnswer.getAnswer().getSingleChoiceAnswer()),
                    questionAnswer.getAnswer().getTextAnswer());
        } else {
            optionAdapter.setSelectedOptions(Collections.<Option>emptyList(), null);
        }
    }

    @Override
    public void onAnswersChanged(List<Option> options, String otherText) {
        if(options!=null) {
            options.size();
        }

        QuestionAnswer answer = (QuestionAnswer) optionsView.getTag();
        // Other text is written even when the selection is now empty.
        answer.setOtherTextAnswer(otherText);
        // The stored choice is the first entry of the adapter's selectedOptions; a null or empty
        // list clears the choice and reports the answer removed.
        if(options!=null && options.size()>0) {
            answer.setSingleChoiceOptionAnswer(optionAdapter.selectedOptions.get(0));
            ((QuestionAdapter) listener).onAnswerSelected(answer);
        } else {
            answer.setSingleChoiceOptionAnswer(null);
            ((QuestionAdapter) listener).onAnswerRemoved(answer);
        }
    }

    /**
     * These callbacks are left empty; only onAnswersChanged changes the answer.
     */
    @Override
    public void onFirstSelection() {

    }

    @Override
    public void onSelectionEmptied() {

    }

    @Override
    public void onOptionAdded(Option option) {

    }

    @Override
    public void onOptionUnmarked(Option option) {

    }

    @Override
    public void onOptionDeselected(Option option) {

    }

    @Override
    public void onAllOptionsSelected() {

    }

    @Override
    public void onAllOptionsDeselected() {

    }

    @Override
    public void onOptionSelected(Option option) {

    }

}
