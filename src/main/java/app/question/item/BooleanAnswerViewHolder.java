/*
 * Shows a yes/no question as a two-option grid and writes the user's pick back into the bound
 * QuestionAnswer as a Boolean. bind fills the number, the styled question text and the current
 * selection, and tags both the history button and the options grid with the QuestionAnswer. The
 * option adapter then calls onAnswersChanged, which reads the grid's tag, updates the answer and
 * tells the owning QuestionAdapter whether an answer was set or removed. bind must run before any
 * selection change, because onAnswersChanged depends on that tag.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;

import app.data.repository.QuestionAnswerRepo;
import app.questionnaire.sections.OptionAnswerAdapter;
import app.questionnaire.sections.QuestionAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BooleanAnswerViewHolder extends AnswerViewHolder implements OptionAnswerAdapter.Listener {

    public final String tag = BooleanAnswerViewHolder.class.getSimpleName();

    public RecyclerView optionsView;
    public ImageButton historyButton;
    public TextView questionNumberView;
    public TextView questionTextView;
    public OptionAnswerAdapter optionAdapter;
    /**
     * Built once per holder and reused across binds; index 0 is yes and index 1 is no, which bind
     * relies on when it maps true and false to a selection.
     */
    public List<Option> yesNoOptions;
    public BooleanAnswerViewHolder(View itemView, AnswerListener listener, QuestionAdapter.AnswerSource activity) {
        super(itemView, listener, activity);

        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        questionTextView = itemView.findViewById(R.id.txt_question);
        optionsView = itemView.findViewById(R.id.rv_answer_options);
        historyButton = itemView.findViewById(R.id.ib_history);

        // bind sets the button's tag, so the listener sees the QuestionAnswer of the row that is
        // currently bound.
        historyButton.setOnClickListener(new AnswerTagClickListener(activity));

        GridLayoutManager layoutManager;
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
                // Item view type 3 takes three columns, a full row in the three-column layout, and
                // type 4 takes one column, so five type-4 options fit in a row of the five-column
                // layout.
                switch (optionAdapter.getItemViewType(i)) {
                    case 3: return 3;
                    case 4: return 1;
                    default: return -1;
                }
            }
        });

        // Two local options with ids -1 and -2 that carry the strings "yes" and "no";
        // onAnswersChanged treats a selection as true only when its action value equals "yes".
        yesNoOptions = Arrays.asList( new Option(-1l, true, null, itemView.getContext().getString(R.string.questionnaire_yes_option_text), 1, "yes", null) ,
                new Option(-2l, true, null, itemView.getContext().getString(R.string.questionnaire_no_option_text), 2, "no", null));
    }

    @Override
    public void bind(QuestionAnswer questionAnswer, int sequenceNumber) {

        historyButton.setTag(questionAnswer);

        questionNumberView.setText(String.valueOf(sequenceNumber));
        String subText = "";
        // Required wins over grouped, so constraints that are both show only the compulsory note;
        // null constraints leave the note empty.
        if(questionAnswer.getConstraints() != null) {
            if(QuestionAnswerRepo.getInstance().isRequired(questionAnswer.getConstraints())) {
                subText = questionTextView.getContext().getString(R.string.msg_question_compulsory);
            } else if(QuestionAnswerRepo.getInstance().isGrouped(questionAnswer.getConstraints())) {
                subText = questionTextView.getContext().getString(R.string.msg_question_any_one_compulsory);
            }
        }

        SpannableString span = new SpannableString(String.format("%s   %s",
                questionAnswer.getQuestionDocument().getDisplayText(), subText));

        // The styled range starts right after the display text, so it covers the three spaces and
        // the note. Example: text "Age" with note "Required" gives "Age   Required", so start is 3
        // and end is 14.
        int start = questionAnswer.getQuestionDocument().getDisplayText().length();
        int end = span.length();
        span.setSpan(new RelativeSizeSpan(0.75f),  start, end, 0);
        span.setSpan( new StyleSpan(Typeface.ITALIC), start, end, 0);
        span.setSpan( new ForegroundColorSpan(ContextCompat.getColor(questionTextView.getContext(), R.color.colorErrorRed)), start, end, 0);
        questionTextView.setText(span);

        // onAnswersChanged later reads this tag to find which answer to update.
        optionsView.setTag(questionAnswer);
        optionAdapter.setOptions(yesNoOptions);
        // A stored true selects yes (index 0) and false selects no (index 1); a null answer or a
        // null Boolean clears the selection.
        if(questionAnswer.getAnswer()!=null && questionAnswer.getAnswer().getBooleanAnswer() != null) {
            Option selected = yesNoOptions.get(questionAnswer.getAnswer().getBooleanAnswer()? 0: 1);
            optionAdapter.setSelectedOptions(
                    Collections.singletonList(selected),
                    "");
        } else {
            optionAdapter.setSelectedOptions(Collections.<Option>emptyList(), "");
        }
    }

    @Override
    public void onAnswersChanged(List<Option> options, String otherText) {
        if(options!=null) {
            options.size();
        }

        QuestionAnswer answer = (QuestionAnswer) optionsView.getTag();
        // The other text is stored whether or not an option is still selected.
        answer.setOtherTextAnswer(otherText);
        // The Boolean is read from the first entry of the adapter's selectedOptions; a null or
        // empty list resets it to null and reports the answer removed.
        if(options!=null && options.size()>0) {
            answer.setBooleanAnswer(optionAdapter.selectedOptions.get(0).getActionValue().equals("yes"));
            ((QuestionAdapter) listener).onAnswerSelected(answer);
        } else {
            answer.setBooleanAnswer(null);
            ((QuestionAdapter) listener).onAnswerRemoved(answer);
        }
    }

    /**
     * The remaining listener callbacks do nothing; every answer update goes through
     * onAnswersChanged.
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
