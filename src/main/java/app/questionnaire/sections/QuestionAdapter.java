/*
 * Backs a RecyclerView for one questionnaire section by turning each QuestionAnswer's question
 * type into a numeric view type, then into a matching view holder, then binding the question or
 * the patient test data to it. Holders report answer changes back through
 * AnswerViewHolder.AnswerListener. The adapter keeps the answered subset in answeredQuestions and
 * forwards each change to the host activity together with the section's question count.
 * setQuestionAnswers fills the list, drops treatment questions unless showTreatments is set, and
 * refreshes the host's progress text. testData must be set before a mode 2 bind, and
 * treatmentState must be set before a treatment row is bound.
 */
package app.questionnaire.sections;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.metrics.BodyEstimator;
import app.metrics.LogUtils;
import app.questionnaire.listeners.PatientProfile;
import app.questionnaire.listeners.PatientVisitPresenter;
import app.question.item.AnswerViewHolder;
import app.question.item.BooleanAnswerViewHolder;
import app.question.item.DateAnswerViewHolder;
import app.question.item.MultiChoiceViewHolder;
import app.question.item.PefrFevInputHolder;
import app.question.item.PrescriptionViewHolder;
import app.question.item.QuestionViewHolder;
import app.question.item.SingleChoiceViewHolder;
import app.question.item.TextAnswerViewHolder;
import app.question.item.LongTextAnswerViewHolder;
import app.util.LayoutUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Adapter for one questionnaire section. In mode 2 it shows a single test-results item; otherwise
 * it shows one row per question. The host passed in is always cast to QuestionnaireActivity, so
 * any other ActivityCallback fails with a ClassCastException on the first answer event or on
 * setQuestionAnswers.
 */
public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AnswerViewHolder.AnswerListener {
    /**
     * Patient values shown in the test-results item. It must be non-null whenever mode is 2,
     * because binding reads age, gender, birth date and every reading from it, and it also writes
     * NOT_SELECTED back into it.
     */
    public PatientProfile testData;
    /**
     * The constructor sets this to 1. getItemCount, getItemViewType and both answer callbacks
     * branch on it.
     */
    public int mode; // 2 shows only the test-results item instead of the question list
    // treatment questions are skipped unless this is set
    public boolean showTreatments = false;
    /**
     * Receives the current and previous treatment question documents during binding and supplies
     * the prescription lists given to PrescriptionViewHolder. It is needed only once
     * showTreatments lets a treatment question into the list.
     */
    public TreatmentAnswers treatmentState;
    public AnswerSource answerSource;
    /**
     * The visible questions in display order, so an index here is an adapter position.
     * setQuestionAnswers replaces the whole list.
     */
    public List<QuestionAnswer> questions;
    public List<Company> companies;
    public List<Product> products;
    /**
     * The subset of questions that hold an answer. setQuestionAnswers seeds it, and the contains
     * checks in the answer callbacks keep it free of duplicates under QuestionAnswer.equals.
     */
    public List<QuestionAnswer> answeredQuestions;
    /**
     * Read only when binding the previous-treatment row. The current-treatment row always receives
     * true instead.
     */
    public boolean previewMode;
    public ActivityCallback host;
    public ArrayMap<String, Long> categoryIds;
    public List<String> productCategories;
    public boolean showTestDate;
    /**
     * Handed unchanged to every PrescriptionViewHolder that this adapter creates.
     */
    public List<String> treatmentOptions;

    /**
     * Starts every collection empty and mode at 1, so the adapter shows zero rows until
     * setQuestionAnswers runs.
     */
    public QuestionAdapter(ActivityCallback host, AnswerSource answerSource, boolean previewMode, boolean showTestDate, List<String> treatmentOptions) {
        this.previewMode = previewMode;
        this.showTestDate = showTestDate;
        products = new ArrayList<>();
        companies = new ArrayList<>();
        productCategories = new ArrayList<>();
        categoryIds = new ArrayMap<>();
        questions = new ArrayList<>();
        answeredQuestions = new ArrayList<>();
        this.host = host;
        this.answerSource = answerSource;
        this.treatmentOptions = treatmentOptions;
        mode = 1;
    }

    @Override
    public int getItemCount() {
        // In mode 2 there is always exactly one row, the test-results item, whatever questions
        // holds. Otherwise there is one row per visible question.
        return mode != 2 ? questions.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Question types map to codes 1 to 9, 12 and 13, and mode 2 always yields 10.
        // onCreateViewHolder relies on this numbering to pick a layout.
        if (mode != 2) {
            String questionType = questions.get(position).getQuestionDocument().getQuestionType();
            // A String switch matches exactly and case-sensitively, and it throws
            // NullPointerException on a null type, so every question type must be non-null. Any
            // unlisted string, for example "RANKING", takes the default branch and gets code 2,
            // the same as SHORT_TEXT_INPUT.
            switch (questionType) {
                case "YES_NO":
                    viewType = 1;
                    break;

                case "SHORT_TEXT_INPUT":
                default:
                    viewType = 2;
                    break;

                case "LONG_TEXT_INPUT":
                    viewType = 3;
                    break;

                case "NUMBER_INPUT":
                    viewType = 4;
                    break;

                case "DATE_INPUT":
                    viewType = 5;
                    break;

                case "SINGLE_CHOICE":
                    viewType = 6;
                    break;

                case "MULTIPLE_CHOICE":
                    viewType = 7;
                    break;

                case "IMAGE_DISPLAY":
                    viewType = 8;
                    break;

                case "STAR_RATING":
                    viewType = 9;
                    break;

                case "TREATMENT_PREVIOUS":
                    viewType = 12;
                    break;

                case "TREATMENT_CURRENT":
                    viewType = 13;
                    break;
            }
        } else {
            viewType = 10;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An answer holder receives its question and a 1-based number, so the row at position 0 is
        // labelled question 1.
        if (holder instanceof AnswerViewHolder) {
            ((AnswerViewHolder)holder).bind(questions.get(position), position + 1);
        } else if (holder instanceof PefrFevInputHolder) {
            final PefrFevInputHolder viewHolder = (PefrFevInputHolder)holder;
            PatientProfile patientProfile = testData;
            viewHolder.testData = patientProfile;
            // A new BodyEstimator is built from the profile's age and gender on every bind, so the
            // holder always computes with the current profile.
            viewHolder.calculator = new BodyEstimator(patientProfile.age, patientProfile.gender);

            if (!LayoutUtils.isEmpty(viewHolder.prePefrInput) && !LayoutUtils.isEmpty(viewHolder.postPefrInput)
                    && !LayoutUtils.isEmpty(viewHolder.preFev1Input) && !LayoutUtils.isEmpty(viewHolder.postFev1Input)
                    && !LayoutUtils.isEmpty(viewHolder.preFvcInput) && !LayoutUtils.isEmpty(viewHolder.postFvcInput)
                    && !LayoutUtils.isEmpty(viewHolder.preFefInput)) {
                // the result is not used
                viewHolder.postFefInput.getText().toString().isEmpty();
            }

            TextView textView = viewHolder.ageValue;
            long timeInMillis = testData.birthDate;

            try {
                // The result holds whole years at index 0 and leftover months at index 1. For
                // example, 0 and 7 shows "7 months", 3 and 0 shows "3 years", and 3 and 2 shows "3
                // years, 2 months". Digits follow the default locale.
                int [] age = DateUtils.getYearsAndMonthsSince(timeInMillis);
                int year = age[0]; int month = age[1];

                if(year == 0) {
                    textView.setText(String.format(Locale.getDefault(), "%d months", month));
                } else if(month == 0) {
                    textView.setText(String.format(Locale.getDefault(), "%d years", year));
                } else {
                    textView.setText(String.format(Locale.getDefault(), "%d years, %d months", year, month));
                }
            } catch (Exception e) {
                // Any failure while working out the age is only logged, so the age view keeps
                // whatever text it already had and the rest of the bind still runs.
                LogUtils.logDebug(PefrFevInputHolder.class.getName(), e.getMessage());
            }

            // Stored height, weight and readings are written into the inputs here, before the text
            // watchers are added further down.
            viewHolder.setIntText(viewHolder.heightInput, testData.breathometerHeight);
            viewHolder.setIntText(viewHolder.weightInput, testData.weight);

            viewHolder.setFloatText(viewHolder.prePefrInput, testData.prePEFR);
            viewHolder.setFloatText(viewHolder.postPefrInput, testData.postPEFR);
            viewHolder.setFloatText(viewHolder.preFev1Input, testData.preFEV1);
            viewHolder.setFloatText(viewHolder.postFev1Input, testData.postFEV1);
            viewHolder.setFloatText(viewHolder.preFvcInput, testData.preFVC);
            viewHolder.setFloatText(viewHolder.postFvcInput, testData.postFVC);
            viewHolder.setFloatText(viewHolder.preFefInput, testData.preFEF);
            viewHolder.setFloatText(viewHolder.postFefInput, testData.postFEF);

            // The derived fields are the FEV1/FVC ratio before and after, the pre-to-post change
            // for each measure, and the change in the ratio, which needs all four FEV1 and FVC
            // values.
            viewHolder.setRatio(viewHolder.preFev1ByFvcInput, testData.preFEV1, testData.preFVC);
            viewHolder.setRatio(viewHolder.postFev1ByFvcInput, testData.postFEV1, testData.postFVC);
            viewHolder.setPercentChange(viewHolder.calcDiffPefr, testData.prePEFR, testData.postPEFR);
            viewHolder.setPercentChange(viewHolder.calcDiffFev1, testData.preFEV1, testData.postFEV1);
            viewHolder.setPercentChange(viewHolder.calcDiffFvc, testData.preFVC, testData.postFVC);
            viewHolder.setRatioPercentChange(viewHolder.calcDiffFev1ByFvc, testData.preFEV1, testData.preFVC, testData.postFEV1, testData.postFVC);
            viewHolder.setPercentChange(viewHolder.calcDiffFef, testData.preFEF, testData.postFEF);

            // Records which readings already have a stored value, keyed by input view id. The two
            // PEFR entries go into preFlags and the FEV1, FVC and FEF entries into postFlags.
            viewHolder.preFlags.put(R.id.edt_pre_pefr_input, testData.prePEFR != null);
            viewHolder.preFlags.put(R.id.edt_post_pefr_input, testData.postPEFR != null);
            viewHolder.postFlags.put(R.id.edt_pre_fev1_input, testData.preFEV1 != null);
            viewHolder.postFlags.put(R.id.edt_post_fev1_input, testData.postFEV1 != null);
            viewHolder.postFlags.put(R.id.edt_pre_fvc_input, testData.preFVC != null);
            viewHolder.postFlags.put(R.id.edt_post_fvc_input, testData.postFVC != null);
            viewHolder.postFlags.put(R.id.edt_pre_fef_input, testData.preFEF != null);
            viewHolder.postFlags.put(R.id.edt_post_fef_input, testData.postFEF != null);

            viewHolder.prePefrInput.addTextChangedListener(viewHolder.prePefrWatcher);
            viewHolder.postPefrInput.addTextChangedListener(viewHolder.postPefrWatcher);
            viewHolder.preFev1Input.addTextChangedListener(viewHolder.preFev1Watcher);
            viewHolder.postFev1Input.addTextChangedListener(viewHolder.postFev1Watcher);
            viewHolder.preFvcInput.addTextChangedListener(viewHolder.preFvcWatcher);
            viewHolder.postFvcInput.addTextChangedListener(viewHolder.postFvcWatcher);
            viewHolder.preFefInput.addTextChangedListener(viewHolder.preFefWatcher);
            viewHolder.postFefInput.addTextChangedListener(viewHolder.postFefWatcher);
            // The spinners are touched only when a unit or a feet-inches value is stored.
            // Otherwise they keep their current selection.
            if (testData.breathometerHeightUnit != null) {
                viewHolder.heightUnitSpinner.setSelection(viewHolder.heightUnitAdapter.getPosition(testData.breathometerHeightUnit));
            }
            if (testData.breathometerHeightFeetInches != null) {
                viewHolder.inchesSpinner.setSelection(viewHolder.inchesAdapter.getPosition(testData.breathometerHeightFeetInches));
            }
            // The four post-test inputs accept typing only when the holder's showTests is true.
            viewHolder.postPefrInput.setEnabled(viewHolder.showTests);
            viewHolder.postFev1Input.setEnabled(viewHolder.showTests);
            viewHolder.postFvcInput.setEnabled(viewHolder.showTests);
            viewHolder.postFefInput.setEnabled(viewHolder.showTests);

            // A stored value ticks the matching box: POST_NOT_REQUIRED ticks the post box and
            // PRE_POST_NOT_REQUIRED ticks the pre-post box. Any other non-null value leaves both
            // boxes as they are. A null value is written back as NOT_SELECTED, so binding changes
            // the profile itself.
            if (viewHolder.showTests) {
                if (testData.breathometerTestRequired != null) {
                    if (testData.breathometerTestRequired.equals("POST_NOT_REQUIRED")) {
                        viewHolder.breathometerPostRequired.setChecked(true);
                    } else if (testData.breathometerTestRequired.equals("PRE_POST_NOT_REQUIRED")) {
                        viewHolder.breathometerPrePostRequired.setChecked(true);
                    }
                } else {
                    testData.breathometerTestRequired = "NOT_SELECTED";
                }
            }

            // The same rules as the breathometer block, applied to the spirometer fields and
            // boxes.
            if (viewHolder.showTests) {
                if (testData.spirometerTestRequired != null) {
                    if (testData.spirometerTestRequired.equals("POST_NOT_REQUIRED")) {
                        viewHolder.spirometerPostRequired.setChecked(true);
                    } else if (testData.spirometerTestRequired.equals("PRE_POST_NOT_REQUIRED")) {
                        viewHolder.spirometerPrePostRequired.setChecked(true);
                    }
                } else {
                    testData.spirometerTestRequired = "NOT_SELECTED";
                }
            }

            // These run on every bind, whether or not showTests is set, so the holder's pre and
            // post sections always match the current box states.
            viewHolder.updateBreathometerPrePost(viewHolder.breathometerPostRequired.isChecked());
            viewHolder.updateBreathometerPost(viewHolder.breathometerPrePostRequired.isChecked());
            viewHolder.updateSpirometerPrePost(viewHolder.spirometerPostRequired.isChecked());
            viewHolder.updateSpirometerPost(viewHolder.spirometerPrePostRequired.isChecked());

        } else if(holder instanceof PrescriptionViewHolder) {
            // The question document is stored in treatmentState before binding, so treatmentState
            // holds the document of whichever treatment row was bound last. The final argument is
            // always true for the current treatment and previewMode for the previous one.
            switch (questions.get(position).getQuestionDocument().getQuestionType()) {
                case "TREATMENT_CURRENT":
                    treatmentState.currentTreatment = questions.get(position).getQuestionDocument();
                    ((PrescriptionViewHolder) holder).bindTreatment("current",
                                    treatmentState.currentPrescriptions,
                                    position + 1,
                                    questions.get(position).getQuestionDocument().getDisplayText(),
                                    true);
                    break;
                case "TREATMENT_PREVIOUS":
                    treatmentState.previousTreatment = questions.get(position).getQuestionDocument();
                    ((PrescriptionViewHolder) holder).bindTreatment("previous",
                                    treatmentState.previousPrescriptions,
                                    position + 1,
                                    questions.get(position).getQuestionDocument().getDisplayText(),
                                    previewMode);
                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AnswerViewHolder result;
        View v;
        // Codes 12 and 13 share the treatment layout and code 10 uses the test-results layout.
        // Every other code is turned back into a question type string and then matched to a
        // layout.
        switch (viewType) {
            case 12:
            case 13:
                v = LayoutUtils.inflate(parent, R.layout.rv_item_treatment_qa, parent, false);
                return new PrescriptionViewHolder(v, this, answerSource, treatmentOptions);
            case 10:
                v = LayoutUtils.inflate(parent, R.layout.rv_item_test_qa, parent, false);
                return new PefrFevInputHolder(v, this, answerSource, showTestDate);
            default:
                // view type back to its question type; image and star questions use the short text item
                String questionType;
                switch (viewType) {
                    case 1:
                        questionType = "YES_NO";
                        break;
                    case 3:
                        questionType = "LONG_TEXT_INPUT";
                        break;
                    case 4:
                        questionType = "NUMBER_INPUT";
                        break;
                    case 5:
                        questionType = "DATE_INPUT";
                        break;
                    case 6:
                        questionType = "SINGLE_CHOICE";
                        break;
                    case 7:
                        questionType = "MULTIPLE_CHOICE";
                        break;
                    case 8:
                        questionType = "IMAGE_DISPLAY";
                        break;
                    case 9:
                        questionType = "STAR_RATING";
                        break;
                    // Code 2 and any code not listed above land here and get the short text item.
                    default:
                        questionType = "SHORT_TEXT_INPUT";
                        break;
                }
                // Every answer holder gets this adapter as its listener and the same AnswerSource.
                AnswerSource tmp = answerSource;
                switch (questionType) {
                    case "DATE_INPUT":
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_date_qa, parent, false);
                        result = new DateAnswerViewHolder(v, this, tmp);
                        break;
                    case "SINGLE_CHOICE":
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_single_choice_qa, parent, false);
                        result = new SingleChoiceViewHolder(v, this, tmp);
                        break;
                    case "MULTIPLE_CHOICE":
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_multiple_choice_qa, parent, false);
                        result = new MultiChoiceViewHolder(v, this, tmp);
                        break;
                    case "YES_NO":
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_yes_no_qa, parent, false);
                        result = new BooleanAnswerViewHolder(v, this, tmp);
                        break;
                    case "NUMBER_INPUT":
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_number_qa, parent, false);
                        // Number questions use the plain QuestionViewHolder with the number
                        // layout.
                        result = new QuestionViewHolder(v, this, tmp);
                        break;
                    case "LONG_TEXT_INPUT":
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_long_text_qa, parent, false);
                        result = new LongTextAnswerViewHolder(v, this, tmp);
                        break;
                    default:
                        v = LayoutUtils.inflate(parent, R.layout.rv_item_short_text_qa, parent, false);
                        result = new TextAnswerViewHolder(v, this, tmp);
                        break;
                }
                return result;
        }
    }


    /**
     * In mode 2 the removal goes straight to the host with a count of 0, and answeredQuestions is
     * left untouched. Otherwise only an answer that is currently recorded is removed and reported,
     * so removing the same answer twice reaches the host once. The count passed is the total
     * number of visible questions, not the number answered.
     */
    public void onAnswerRemoved(final QuestionAnswer answer) {
        if (mode == 2) {
            ((QuestionnaireActivity) host).onAnswerDeselected(answer, 0);
            return;
        }
        if (answeredQuestions.contains(answer)) {
            if (answeredQuestions.containsAll(questions)) {
                Objects.requireNonNull((QuestionnaireActivity) host);
            }
            answeredQuestions.remove(answer);
            ((QuestionnaireActivity) host).onAnswerDeselected(answer, questions.size());
        }
    }

    /**
     * This mirrors onAnswerRemoved. For example, in a section of 4 questions, the first selection
     * of a new answer adds it and calls the host with that answer and 4. A repeated selection of
     * an equal answer is ignored.
     */
    public void onAnswerSelected(final QuestionAnswer answer) {
        if (mode == 2) {
            ((QuestionnaireActivity) host).onAnswerSelected(answer, 0);
            return;
        }
        if (!answeredQuestions.contains(answer)) {
            answeredQuestions.add(answer);
            ((QuestionnaireActivity) host).onAnswerSelected(answer, questions.size());
            if (answeredQuestions.containsAll(questions)) {
                Objects.requireNonNull((QuestionnaireActivity) host);
            }
        }
    }

    /**
     * Both lists are cleared first, so a null argument leaves an empty section. Treatment
     * questions are matched case-insensitively and skipped unless showTreatments is set. Questions
     * that already carry an answer are seeded into answeredQuestions, so a later selection of an
     * equal item is not reported again. For example, 5 incoming questions with 2 treatment ones
     * and showTreatments false give 3 rows and a count of 3.
     */
    public void setQuestionAnswers(List<QuestionAnswer> questions) {
        this.questions.clear();
        this.answeredQuestions.clear();

        if (questions != null) {
            for (QuestionAnswer question: questions) {
                if (!showTreatments &&
                    (question.getQuestionDocument().getQuestionType().equalsIgnoreCase("TREATMENT_CURRENT") ||
                    question.getQuestionDocument().getQuestionType().equalsIgnoreCase("TREATMENT_PREVIOUS"))) {
                    continue;
                }

                this.questions.add(question);
                if (question.getAnswer() != null) {
                    this.answeredQuestions.add(question);
                }
            }
        }

        // The count is the number of visible questions after filtering. The presenter formats it
        // into the host's progress text, so getPresenter must return a PatientVisitPresenter.
        int count = this.questions.size();

        QuestionnaireActivity activity = (QuestionnaireActivity) host;
        activity.qaCount.setText(((PatientVisitPresenter) activity.getPresenter()).formatSectionProgress(count));
        // The whole list has been replaced, so every row is redrawn rather than single positions.
        notifyDataSetChanged();
    }

    /**
     * Finds the first entry equal to the argument and swaps in the given instance, so the next
     * bind uses its data. Only that one row is redrawn. If no entry is equal, nothing happens.
     */
    public void updateAnswer(QuestionAnswer question) {
        if (questions.contains(question)) {
            int idx = questions.indexOf(question);
            questions.set(idx, question);
            notifyItemChanged(idx);
        }
    }

    /**
     * Declares no methods. The adapter stores the host through this type but calls it only after a
     * cast.
     */
    public interface ActivityCallback {

    }

    /**
     * Declares no methods. The adapter only passes the value into each holder's constructor.
     */
    public interface AnswerSource {

    }
}
