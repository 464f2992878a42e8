/*
 * Date picker callback that turns the picked day into epoch milliseconds, stores them on one
 * question answer and passes the answer to the activity's adapter to refresh.
 */
package app.questionnaire.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Calendar;
import java.util.Objects;

public final class DateAnswerListener implements DatePickerDialog.OnDateSetListener {
    public final QuestionnaireActivity activity;
    public final QuestionAnswer answer;

    public DateAnswerListener(QuestionnaireActivity questionnaireActivity, QuestionAnswer questionAnswer) {
        this.activity = questionnaireActivity;
        this.answer = questionAnswer;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        QuestionnaireActivity questionnaireActivity = this.activity;
        QuestionAnswer questionAnswer = this.answer;
        Objects.requireNonNull(questionnaireActivity);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based like DatePicker's, so month passes through unchanged;
        // hour, minute and second keep the current time of day, so the stored millis are not
        // midnight.
        calendar.set(year, month, dayOfMonth);
        questionAnswer.setDateAnswer(calendar.getTimeInMillis());
        questionnaireActivity.questionAnswerAdapter.updateAnswer(questionAnswer);
    }
}
