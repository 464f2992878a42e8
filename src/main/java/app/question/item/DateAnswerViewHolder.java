/*
 * Shows one date question in a questionnaire list row and lets the user pick its answer in a date
 * picker dialog. bind writes the question number, the question text with a styled constraint
 * suffix, and either the saved date or a prompt. It tags the history and answer buttons with the
 * bound QuestionAnswer and reports the answer's state to the QuestionAdapter passed as listener. A
 * tap on the answer button reads that tag back, opens a DatePickerDialog on a starting day and
 * limits its range by the question's date validation mode. The chosen or cleared date goes to
 * DateAnswerListener or ClearDateAnswerListener, each given the activity and the answer.
 */
package app.question.item;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.repository.QuestionAnswerRepo;
import app.questionnaire.listeners.ClearDateAnswerListener;
import app.questionnaire.listeners.DateAnswerListener;
import app.questionnaire.sections.QuestionAdapter;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.util2.DateUtils;

import java.util.Calendar;

/**
 * The holder is its own click listener for the answer button, while the history button gets a
 * separate TagInfoClickListener built on the host.
 */
public class DateAnswerViewHolder extends AnswerViewHolder implements
        Button.OnClickListener {

    public TextView questionNumberView;
    public TextView questionTextView;
    public Button answerButton;
    public ImageButton historyButton;

    /**
     * Views are looked up once here and listeners attached once, because RecyclerView reuses
     * holders; bind then only swaps text and tags.
     */
    public DateAnswerViewHolder(
            View itemView,
            AnswerListener listener,
            QuestionAdapter.AnswerSource host) {
        super(itemView, listener, host);

        questionNumberView = itemView.findViewById(R.id.txt_question_no_value);
        questionTextView = itemView.findViewById(R.id.txt_question);
        answerButton = itemView.findViewById(R.id.btn_answered_date);
        historyButton = itemView.findViewById(R.id.ib_history);

        historyButton.setOnClickListener(new TagInfoClickListener(host));
        answerButton.setOnClickListener(this);

    }

    @Override
    public void bind(QuestionAnswer answer, int questionNumber) {

        // Tags are refreshed on every bind so the click handlers read the answer of the row now
        // shown, not of a row this holder showed before.
        historyButton.setTag(answer);
        questionNumberView.setText(String.valueOf(questionNumber));

        String questionSuffix = "";

        // Required is checked first, so it wins when both flags hold; with no constraints or
        // neither flag the suffix stays empty.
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

        // Example: a 20-character question and a 10-character suffix give a 33-character string,
        // and all three spans cover indexes 20 to 33, the three spaces plus the suffix; with an
        // empty suffix only the trailing spaces are styled.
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
        answerButton.setTag(answer);
        // The adapter hears the answer's state on every bind, not only when the user picks:
        // onAnswerSelected for a saved date, onAnswerRemoved otherwise.
        if(answer.getAnswer() != null && answer.getAnswer().getDateAnswer() != null){
            answerButton.setText(DateUtils.formatDate(answer.
                    getAnswer().getDateAnswer()));
            ((QuestionAdapter) listener).onAnswerSelected(answer);
        }else{
            answerButton.setText(R.string.btn_select_date);
            ((QuestionAdapter) listener).onAnswerRemoved(answer);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the answer button is registered with this listener, so the single case handles
        // every click that arrives here.
        switch (view.getId()){
            case R.id.btn_answered_date: {
                QuestionAnswer answer = (QuestionAnswer) view.getTag();
                // The listener must be a QuestionAdapter whose host field is a
                // QuestionnaireActivity, or these casts throw ClassCastException.
                QuestionnaireActivity activity =
                        (QuestionnaireActivity)((QuestionAdapter)listener).host;

                // Open the picker on the saved date, else on a day the validation mode allows
                long initialDate;
                if (answer.getAnswer() != null && answer.getAnswer().getDateAnswer() != null) {
                    initialDate = answer.getAnswer().getDateAnswer();
                } else {
                    // A switch on a null String throws NullPointerException, so an unanswered
                    // question needs a validation mode. Modes not named here, such as
                    // less-than-equal-to-today, open on the current time, and the two strict modes
                    // open one day before or after it, inside the limits set below.
                    switch (answer.getQuestionDocument().getDateValidationMode()) {
                        case "less-than-today":
                            initialDate = DateUtils.minusDays(System.currentTimeMillis(), 1);
                            break;
                        case "greater-than-today": {
                            Calendar tomorrow = Calendar.getInstance();
                            tomorrow.setTimeInMillis(System.currentTimeMillis());
                            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                            initialDate = tomorrow.getTimeInMillis();
                            break;
                        }
                        default:
                            initialDate = System.currentTimeMillis();
                            break;
                    }
                }

                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is
                // passed through unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(initialDate);
                DatePickerDialog dialog = new DatePickerDialog(activity,
                        R.style.BreathefreeDatePickerTheme,
                        new DateAnswerListener(activity, answer),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The picker's date-set callback is DateAnswerListener and its neutral button goes
                // to ClearDateAnswerListener; both get the same activity and answer.
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                        activity.getString(R.string.dialog_btn_clear),
                        new ClearDateAnswerListener(activity, answer));

                // Limit the selectable range by the question's validation mode
                Question question = answer.getQuestionDocument();
                DatePicker datePicker = dialog.getDatePicker();
                // limit starts at the current moment and is moved one day back or forward for the
                // strict modes before the fall-through cases use it.
                Calendar limit = Calendar.getInstance();
                switch (question.getDateValidationMode()) {
                    case "less-than-today":
                        // Example: less-than-today caps the picker at getEndOfDay of this time
                        // yesterday, while less-than-equal-to-today caps it at getEndOfDay of now.
                        limit.add(Calendar.DAY_OF_MONTH, -1);
                        // fall through
                    case "less-than-equal-to-today":
                        datePicker.setMaxDate(DateUtils.getEndOfDay(limit.getTimeInMillis()));
                        // A question minimum is applied only when it lies before getStartOfDay of
                        // now; otherwise the picker is left without a lower bound.
                        if (question.getMinimumDate() != null
                                && question.getMinimumDate() < DateUtils.getStartOfDay(System.currentTimeMillis())) {
                            datePicker.setMinDate(question.getMinimumDate());
                        }
                        break;
                    case "greater-than-today":
                        limit.add(Calendar.DAY_OF_MONTH, 1);
                        // fall through
                    case "greater-than-equal-to-today":
                        // The minimum is the shifted moment itself, not a start of day, so for
                        // greater-than-today it is exactly one day after the click time.
                        datePicker.setMinDate(limit.getTimeInMillis());
                        // A question maximum is applied only when it lies after getEndOfDay of
                        // now; otherwise no upper bound is set.
                        if (question.getMaximumDate() != null
                                && question.getMaximumDate() > DateUtils.getEndOfDay(System.currentTimeMillis())) {
                            datePicker.setMaxDate(question.getMaximumDate());
                        }
                        break;
                    // For any, no today-based bound is set, and each question limit passes the
                    // same before-today or after-today check as above.
                    case "any":
                        if (question.getMinimumDate() != null
                                && question.getMinimumDate() < DateUtils.getStartOfDay(System.currentTimeMillis())) {
                            datePicker.setMinDate(question.getMinimumDate());
                        }
                        if (question.getMaximumDate() != null
                                && question.getMaximumDate() > DateUtils.getEndOfDay(System.currentTimeMillis())) {
                            datePicker.setMaxDate(question.getMaximumDate());
                        }
                        break;
                }
                // A mode matched by no case sets no limits at all before the dialog is shown.
                dialog.show();
                break;
            }
        }
    }
}
