/*
 * Shows one multiple-choice question in a list row, with its options in a grid RecyclerView. The
 * grid is driven by an OptionAnswerAdapter that this holder creates once and reuses on every bind.
 * bind styles the question text, tags the options list with the bound QuestionAnswer, sorts and
 * hands over the options and restores the saved selection. The adapter calls back through
 * OptionAnswerAdapter.Listener: onAnswersChanged and onSelectionEmptied read the tag, update or
 * report the answer to the QuestionAdapter passed as listener, and the other callbacks do nothing.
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

import app.questionnaire.sections.OptionAnswerAdapter;
import app.questionnaire.sections.QuestionAdapter;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;

import app.data.repository.QuestionAnswerRepo;

import java.util.Collections;
import java.util.List;

/**
 * Multiple-choice question whose options are laid out in a grid.
 */
public class MultiChoiceViewHolder extends AnswerViewHolder implements OptionAnswerAdapter.Listener {

    public final String logTag = MultiChoiceViewHolder.class.getSimpleName();
    public TextView questionTextView;
    public TextView questionNumberView;
    public RecyclerView optionsRecyclerView;
    public ImageButton historyButton;
    /**
     * One adapter serves this holder for its whole life, so its selection carries from one bind to
     * the next unless bind resets it.
     */
    public OptionAnswerAdapter optionsAdapter;

    public MultiChoiceViewHolder(
            View itemView,
            AnswerListener listener,
            QuestionAdapter.AnswerSource host) {
        super(itemView, listener, host);

        questionTextView = itemView.findViewById(R.id.txt_question);
        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        optionsRecyclerView = itemView.findViewById(R.id.rv_answer_options);
        historyButton = itemView.findViewById(R.id.ib_history);

        historyButton.setOnClickListener(new AnswerInfoClickListener(host));

        final GridLayoutManager manager;

        // A true PORTRAIT_ONLY gives three columns, false gives five.
        if(itemView.getResources().getBoolean(R.bool.PORTRAIT_ONLY)){
            manager = new GridLayoutManager(itemView.getContext(), 3);
        }
        else
            manager = new GridLayoutManager(itemView.getContext(), 5);

        optionsRecyclerView.setLayoutManager(manager);

        optionsAdapter = new OptionAnswerAdapter(
                2,
                this);
        optionsRecyclerView.setAdapter(optionsAdapter);

        // With three columns a view type 3 option fills the whole row; with five it takes three of
        // them.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int spanSize;
                int viewType = optionsAdapter.getItemViewType(position);

                // View type 3 takes three columns, view type 4 a single column
                switch (viewType) {
                    case 3:
                        spanSize = 3;
                        break;
                    case 4:
                        spanSize = 1;
                        break;
                    default:
                        spanSize = -1;
                }
                return spanSize;
            }
        });

        // Nested scrolling is turned off for the options grid, which sits inside a row of an outer
        // RecyclerView.
        ViewCompat.setNestedScrollingEnabled(optionsRecyclerView, false);
    }

    @Override
    public void bind(QuestionAnswer answer, int questionNumber) {

        historyButton.setTag(answer);
        questionNumberView.setText(String.valueOf(questionNumber));
        if(answer.getQuestionId() != null){
            Long questionId = answer.getQuestionId();
        }
        String questionSuffix = "";

        if(answer.getConstraints() != null){
            if(QuestionAnswerRepo.getInstance().isRequired(answer.getConstraints()))
                questionSuffix = questionTextView.getContext().
                        getString(R.string.msg_question_compulsory);
            else if(QuestionAnswerRepo.getInstance().isGrouped(answer.getConstraints()))
                questionSuffix = questionTextView.getContext().
                        getString(R.string.msg_question_any_one_compulsory);
        }

        String questionDisplaySuffixText = questionTextView.getContext().getString(R.string.multi_choice_contextual_text);
        SpannableString questionDisplayText =  new SpannableString(
                String.format("%s   %s", answer.getQuestionDocument().getDisplayText(),
                        questionDisplaySuffixText + "  " + questionSuffix));

        int indexOfQuesSufStart = answer.getQuestionDocument().getDisplayText().length(); // The suffix starts right after the question text
        int length = questionDisplayText.length();
        // The +3 skips the three spaces from the format. Example: a 10-character question, a
        // 15-character contextual text and an 8-character suffix give 38 characters. Size and
        // italic then cover 10 to 38, the contextual colour 10 to 28, and the error red 28 to 38,
        // which is the two joining spaces and the suffix.
        int indexOfQuesSufEnd = questionDisplaySuffixText.length() + indexOfQuesSufStart + 3;


        questionDisplayText.setSpan(
                        new RelativeSizeSpan(0.75f),
                        indexOfQuesSufStart, length,
                        0);

        questionDisplayText.setSpan(
                        new StyleSpan(Typeface.ITALIC),
                        indexOfQuesSufStart, length,
                        0);

        questionDisplayText.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(questionTextView.getContext(),
                                R.color.colorMultiSelectContextualText)),
                        indexOfQuesSufStart, indexOfQuesSufEnd,
                        0);

        questionDisplayText.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(questionTextView.getContext(),
                                R.color.colorErrorRed)),
                        indexOfQuesSufEnd, length,
                        0);

        questionTextView.setText(questionDisplayText);

        optionsRecyclerView.setTag(answer);
        if (answer.getQuestionDocument().getOptions() != null) {
            List<Option> options = answer.getQuestionDocument().getOptions();
            // Collections.sort orders the list from getOptions in place by Option's natural
            // ordering, so the grid shows the options in that order.
            Collections.sort(options);
            optionsAdapter.setOptions(options);
        }

        // A saved choice is restored together with the text answer as its other text. Without one
        // the selection is reset to empty with no other text, so a reused holder does not show the
        // previous row's choices.
        if(answer.getAnswer() != null && answer.getAnswer().getMultiChoiceAnswer() != null){
            optionsAdapter.setSelectedOptions(answer.getAnswer().getMultiChoiceAnswer(),answer.getAnswer().getTextAnswer());
        }
        else
            optionsAdapter.setSelectedOptions(Collections.EMPTY_LIST,null);
    }

    @Override
    public void onOptionSelected(Option option) {
    }

    @Override
    public void onOptionDeselected(Option option) {

    }

    @Override
    public void onAllOptionsSelected() {}

    @Override
    public void onAllOptionsDeselected() {}

    @Override
    public void onOptionAdded(Option option) {

    }

    @Override
    public void onFirstSelection() {
      QuestionAnswer answer = (QuestionAnswer) optionsRecyclerView.getTag();
    }

    /**
     * When no option is left selected, the tagged answer is reported removed; the answer's own
     * value is not changed here.
     */
    @Override
    public void onSelectionEmptied() {
      QuestionAnswer answer = (QuestionAnswer) optionsRecyclerView.getTag();
      ((QuestionAdapter) listener).onAnswerRemoved(answer);
    }

    @Override
    public void onAnswersChanged(List<Option> selectedAnswers,String otherText) {
        if (selectedAnswers != null) {

            int selectedOptionsCount = selectedAnswers.size();
        }

        // The other text is stored first, even when it is null or the selection is empty.
        QuestionAnswer answer = (QuestionAnswer) optionsRecyclerView.getTag();
        answer.setOtherTextAnswer(otherText);
        if (selectedAnswers != null && selectedAnswers.size() > 0) {
            // The answer takes the adapter's selectedOptions field, not the selectedAnswers
            // argument; a null or empty argument sets the answer to null instead and reports
            // removal.
            answer.setMultipleChoiceOptionAnswer(optionsAdapter.selectedOptions);
            ((QuestionAdapter) listener).onAnswerSelected(answer);
        } else {
            answer.setMultipleChoiceOptionAnswer(null);
            ((QuestionAdapter) listener).onAnswerRemoved(answer);
        }
    }

    @Override
    public void onOptionUnmarked(Option option) {

    }

}
