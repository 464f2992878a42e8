/*
 * Builds a two-level questionnaire summary: the outer adapter shows one row per entry in sections,
 * and each row hosts a nested list whose SectionChildAdapter is reconfigured on each bind from the
 * section's value. A "test" section gets one measurement row from sectionSummary, a "treatment"
 * section gets up to two prescription header rows followed by its answers, and any other section
 * gets its answers alone. The public fields must be filled by the caller before binding. The outer
 * context field is written when a child row is created and read later when prescription rows are
 * bound.
 */
package app.questionnaire.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer.AnswerJson;

import app.data.repository.QuestionAnswerRepo;
import app.metrics.BodyEstimator;
import app.questionnaire.listeners.PatientProfile;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SummaryAdapter extends RecyclerView.Adapter {
    /**
     * Written by SectionChildAdapter.onCreateViewHolder with the parent's context and read by
     * SectionAnswerViewHolder.bindPrescriptions to look up the PORTRAIT_ONLY resource; it is null
     * until the first child row has been created.
     */
    public Context context;
    /**
     * Answers per section, looked up with the section at the bound position. Each section whose
     * value is not "test" needs an entry here, because its list is passed to addAll and a missing
     * key gives null.
     */
    public ArrayMap<QuestionSection, List<QuestionAnswer>> answersBySection;
    /**
     * Defines the outer rows: their count and their order.
     */
    public List<QuestionSection> sections;
    /**
     * Handed to the child adapter only for the "test" section, where it alone decides the single
     * row shown.
     */
    public PatientProfile sectionSummary;
    /**
     * Handed to the child adapter only for the "treatment" section, to supply the prescription
     * header rows.
     */
    public TreatmentAnswers prescriptionGroups;
    /**
     * Picks the itemOffset given to the treatment section's child adapter: 2 when true, 1 when
     * false.
     */
    public boolean portraitOnly;

    public SummaryAdapter(boolean portraitOnly) {
        this.portraitOnly = portraitOnly;
        this.answersBySection = new ArrayMap<>();
        this.sections = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Each branch sets summary, prescriptionGroups and the answers list, because the nested
     * adapter belongs to a recycled holder and may still hold another section's data. Clearing
     * summary matters most: while it is set, the child adapter shows one test row whatever else it
     * holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        QuestionSection section = sections.get(position);
        List<QuestionAnswer> answers = answersBySection.get(sections.get(position));
        PatientProfile summary = sectionSummary;
        TreatmentAnswers prescriptions = prescriptionGroups;
        sectionViewHolder.subSectionNameText.setText(section.getSectionName());
        SectionChildAdapter childAdapter = sectionViewHolder.childAdapter;
        // The section value chooses the child mode: "test" shows only the measurement row,
        // "treatment" adds prescription headers before the answers, and any other value lists just
        // the answers.
        switch (section.getValue()) {
            case "test":
                childAdapter.answers.clear();
                childAdapter.prescriptionGroups = null;
                childAdapter.summary = summary;
                childAdapter.notifyDataSetChanged();
                break;
            case "treatment":
                childAdapter.itemOffset = portraitOnly ? 2 : 1;
                childAdapter.summary = null;
                childAdapter.prescriptionGroups = prescriptions;
                childAdapter.answers.clear();
                childAdapter.answers.addAll(answers);
                childAdapter.notifyDataSetChanged();
                break;
            default:
                childAdapter.summary = null;
                childAdapter.prescriptionGroups = null;
                childAdapter.answers.clear();
                childAdapter.answers.addAll(answers);
                childAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The outer list has one row kind, so viewType is not read.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_questionnaire_summary, parent, false);
        return new SectionViewHolder(inflate);
    }

    /**
     * Each outer row builds its own nested list and SectionChildAdapter once, in the constructor;
     * later binds only change that adapter's fields and call notifyDataSetChanged.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView subSectionNameText;
        public RecyclerView sectionRecycler;
        public SectionChildAdapter childAdapter;

        public SectionViewHolder(View inflate) {
            super(inflate);
            TextView sectionNameText = inflate.findViewById(R.id.txt_section_name);
            subSectionNameText = inflate.findViewById(R.id.txt_sub_section_name);
            sectionRecycler = inflate.findViewById(R.id.rv_section_summary);
            LinearLayoutManager layoutManager = new LinearLayoutManager(inflate.getContext());
            sectionRecycler.setLayoutManager(layoutManager);
            // Draws a divider between consecutive child rows of the vertical list.
            sectionRecycler.addItemDecoration(new DividerItemDecoration(inflate.getContext(), LinearLayoutManager.VERTICAL));
            childAdapter = new SectionChildAdapter();
            sectionRecycler.setAdapter(childAdapter);
            // Turns off nested scrolling for the inner list so scroll gestures move the outer list
            // rather than the section's own list.
            ViewCompat.setNestedScrollingEnabled(sectionRecycler, false);
        }
    }

    /**
     * Runs in one of three modes chosen by its fields, checked in this order: summary set gives
     * the test row, prescriptionGroups set gives treatment rows, and otherwise plain answer rows.
     */
    public class SectionChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public PatientProfile summary;
        public TreatmentAnswers prescriptionGroups;
        public int itemOffset = 0;
        public List<QuestionAnswer> answers = new ArrayList<>();

        /**
         * In treatment mode each non-empty prescription list adds one header row. For example, a
         * non-empty current list, an empty previous list and three answers give 4 rows; with both
         * lists non-empty they give 5.
         */
        @Override
        public int getItemCount() {
            if (summary != null) {
                return 1;
            }
            if (prescriptionGroups != null) {
                int size = 0;
                if (!prescriptionGroups.currentPrescriptions.isEmpty()) {
                    size++;
                }
                if (!prescriptionGroups.previousPrescriptions.isEmpty()) {
                    size++;
                }
                return answers.size() + size;
            }
            return answers.size();
        }

        /**
         * The type depends only on the mode, so all rows of one adapter share it: 2 for the test
         * row, 3 for treatment rows (headers and answers alike), 1 for plain answers.
         */
        @Override
        public int getItemViewType(int position) {
            if (summary != null) {
                return 2;
            }
            if (prescriptionGroups != null) {
                return 3;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class, which onCreateViewHolder fixed from the view type,
            // rather than on position.
            if (holder instanceof QuestionViewHolder) {
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                // In plain mode there are no header rows, so the position indexes answers
                // directly.
                QuestionAnswer questionAnswer = answers.get(position);
                // The number shown is the question's order value formatted as a decimal integer in
                // the device locale.
                questionViewHolder.questionNoText.setText(String.format(Locale.getDefault(), "%d", questionAnswer.getQuestionDocument().getOrder()));
                questionViewHolder.questionText.setText(questionAnswer.getQuestionDocument().getDisplayText());
                String questionType = questionAnswer.getQuestionDocument().getQuestionType();
                AnswerJson answerJson = questionAnswer.getAnswer();
                String answer;
                // The question type string picks how the stored answer becomes text; any unlisted
                // type falls back to the text answer. The switch needs a non-null type, as
                // switching on a null String throws.
                switch (questionType) {
                    case "SINGLE_CHOICE":
                        answer = QuestionAnswerRepo.getInstance().formatSingleChoice(answerJson);
                        break;
                    case "MULTIPLE_CHOICE":
                        answer = QuestionAnswerRepo.getInstance().formatMultiChoice(answerJson, false);
                        break;
                    case "YES_NO":
                        answer = answerJson.getBooleanAnswer() ? "Yes" : "No";
                        break;
                    case "NUMBER_INPUT":
                        answer = String.valueOf(answerJson.getNumberAnswer());
                        break;
                    case "DATE_INPUT":
                        answer = DateUtils.formatDate(answerJson.getDateAnswer().longValue());
                        break;
                    default:
                        answer = answerJson.getTextAnswer();
                }
                questionViewHolder.answerText.setText(answer);
                // The row layout is shared with prescription rows, so visibility is set both ways
                // each time.
                questionViewHolder.answerText.setVisibility(View.VISIBLE);
                questionViewHolder.prescriptionGroup.setVisibility(View.GONE);
            } else if (holder instanceof TestSummaryViewHolder) {
                TestSummaryViewHolder testSummaryViewHolder = (TestSummaryViewHolder) holder;
                PatientProfile summary = this.summary;
                // The PEFR block shows when either PEFR reading exists, and the spirometry block
                // when any of its six readings exists; the requirement checks further down can
                // still force them visible.
                if (summary.prePEFR != null || summary.postPEFR != null) {
                    testSummaryViewHolder.q1QuestionGroup.setVisibility(View.VISIBLE);
                } else {
                    testSummaryViewHolder.q1QuestionGroup.setVisibility(View.GONE);
                }
                if (summary.preFEV1 != null || summary.postFEV1 != null || summary.preFVC != null || summary.postFVC != null
                        || summary.preFEF != null || summary.postFEF != null) {
                    testSummaryViewHolder.q2QuestionGroup.setVisibility(View.VISIBLE);
                } else {
                    testSummaryViewHolder.q2QuestionGroup.setVisibility(View.GONE);
                }
                // bindValue shows each reading's own group only when that reading is non-null.
                testSummaryViewHolder.bindValue(summary.prePEFR, testSummaryViewHolder.q1PrePefrGroup, testSummaryViewHolder.preFevPefrText);
                testSummaryViewHolder.bindValue(summary.postPEFR, testSummaryViewHolder.q1PostPefrGroup, testSummaryViewHolder.postPefrText);

                testSummaryViewHolder.bindValue(summary.preFEV1, testSummaryViewHolder.q2PreFev1Group, testSummaryViewHolder.preFev1Text);
                testSummaryViewHolder.bindValue(summary.preFVC, testSummaryViewHolder.q2PreFvcGroup, testSummaryViewHolder.preFvcText);
                // A NullPointerException from the ratio call leaves the ratio null, so bindValue
                // hides the ratio group instead of failing the bind.
                Float preSafeFev1ByFvc = null;
                try {
                    preSafeFev1ByFvc = (float) BodyEstimator.percentage(summary.preFEV1, summary.preFVC);
                } catch (NullPointerException ignored) {
                }
                testSummaryViewHolder.bindValue(preSafeFev1ByFvc, testSummaryViewHolder.q2PreFev1ByFvcGroup, testSummaryViewHolder.preFev1ByFvcText);
                testSummaryViewHolder.bindValue(summary.preFEF, testSummaryViewHolder.q2PreFefGroup, testSummaryViewHolder.preFefText);

                testSummaryViewHolder.bindValue(summary.postFEV1, testSummaryViewHolder.q2PostFev1Group, testSummaryViewHolder.postFev1Text);
                testSummaryViewHolder.bindValue(summary.postFVC, testSummaryViewHolder.q2PostFvcGroup, testSummaryViewHolder.postFvcText);
                Float postSafeFev1ByFvc = null;
                try {
                    postSafeFev1ByFvc = (float) BodyEstimator.percentage(summary.postFEV1, summary.postFVC);
                } catch (NullPointerException ignored) {
                }
                testSummaryViewHolder.bindValue(postSafeFev1ByFvc, testSummaryViewHolder.q2PostFev1ByFvcGroup, testSummaryViewHolder.postFev1ByFvcText);
                testSummaryViewHolder.bindValue(summary.postFEF, testSummaryViewHolder.q2PostFefGroup, testSummaryViewHolder.postFefText);

                // These checks run after the null-based ones and only ever force groups visible,
                // so "PRE_POST_NOT_REQUIRED" shows the block and its question text even with no
                // readings. Both requirement strings must be non-null, as equalsIgnoreCase is
                // called on them.
                if (summary.breathometerTestRequired.equalsIgnoreCase("PRE_POST_NOT_REQUIRED")) {
                    testSummaryViewHolder.q1QuestionGroup.setVisibility(View.VISIBLE);
                    testSummaryViewHolder.pefrQuestionText.setVisibility(View.VISIBLE);
                } else {
                    testSummaryViewHolder.pefrQuestionText.setVisibility(View.GONE);
                }
                if (summary.spirometerTestRequired.equalsIgnoreCase("PRE_POST_NOT_REQUIRED")) {
                    testSummaryViewHolder.fevQuestionText.setVisibility(View.VISIBLE);
                    testSummaryViewHolder.q2QuestionGroup.setVisibility(View.VISIBLE);
                } else {
                    testSummaryViewHolder.fevQuestionText.setVisibility(View.GONE);
                }
            } else if (holder instanceof SectionAnswerViewHolder) {
                // Non-empty prescription lists are shown as header rows before the answers
                int header = 0;
                if (!prescriptionGroups.currentPrescriptions.isEmpty()) {
                    header++;
                }
                if (!prescriptionGroups.previousPrescriptions.isEmpty()) {
                    header++;
                }
                // Answers start after the header rows: with two headers, position 0 is the current
                // list, 1 the previous list, and position 4 reads answers.get(2). Each treatment
                // object must be non-null when its list is non-empty, since its display text and
                // order are read.
                switch (header) {
                    case 0:
                        ((SectionAnswerViewHolder) holder).bindAnswer(answers.get(position - header));
                        break;
                    case 1:
                        if (position == 0) {
                            // With one header, position 0 binds whichever list is non-empty, found
                            // by testing whether the current list is empty.
                            if (prescriptionGroups.currentPrescriptions.isEmpty()) {
                                ((SectionAnswerViewHolder) holder).bindPrescriptions(prescriptionGroups.previousPrescriptions, prescriptionGroups.previousTreatment.getDisplayText(), prescriptionGroups.previousTreatment.getOrder());
                            } else {
                                ((SectionAnswerViewHolder) holder).bindPrescriptions(prescriptionGroups.currentPrescriptions, prescriptionGroups.currentTreatment.getDisplayText(), prescriptionGroups.currentTreatment.getOrder());
                            }
                        } else {
                            ((SectionAnswerViewHolder) holder).bindAnswer(answers.get(position - header));
                        }
                        break;
                    case 2:
                        if (position == 0) {
                            ((SectionAnswerViewHolder) holder).bindPrescriptions(prescriptionGroups.currentPrescriptions, prescriptionGroups.currentTreatment.getDisplayText(), prescriptionGroups.currentTreatment.getOrder());
                        } else if (position == 1) {
                            ((SectionAnswerViewHolder) holder).bindPrescriptions(prescriptionGroups.previousPrescriptions, prescriptionGroups.previousTreatment.getDisplayText(), prescriptionGroups.previousTreatment.getOrder());
                        } else {
                            ((SectionAnswerViewHolder) holder).bindAnswer(answers.get(position - header));
                        }
                        break;
                }
            }
        }

        /**
         * Records the parent's context in the outer field before any row is bound. Types 1, 3 and
         * any unknown type share one layout but get different holders; type 2 gets the measurement
         * layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            View layoutView;
            switch (viewType) {
                case 2:
                    layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_test_summary_data, parent, false);
                    return new TestSummaryViewHolder(layoutView);
                case 3:
                    layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_section_summary_data, parent, false);
                    return new SectionAnswerViewHolder(layoutView);
                case 1:
                    layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_section_summary_data, parent, false);
                    return new QuestionViewHolder(layoutView);
                default:
                    layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_section_summary_data, parent, false);
                    return new QuestionViewHolder(layoutView);
            }
        }
    }

    /**
     * Row for plain answers; the prescription group is looked up only so binding can hide it.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionNoText;
        public TextView questionText;
        public TextView answerText;
        public Group prescriptionGroup;

        public QuestionViewHolder(View inflate) {
            super(inflate);
            questionNoText = inflate.findViewById(R.id.txt_question_no);
            questionText = inflate.findViewById(R.id.txt_question);
            answerText = inflate.findViewById(R.id.txt_answer);
            prescriptionGroup = inflate.findViewById(R.id.group_prescription_fields);
        }
    }

    /**
     * Groups named q1 wrap the PEFR rows and groups named q2 the FEV1, FVC, ratio and FEF rows;
     * each reading has its own group and value text so it can be hidden alone.
     */
    public class TestSummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView preFevPefrText;
        public TextView postPefrText;
        public Group q1QuestionGroup;
        public Group q1PrePefrGroup;
        public Group q1PostPefrGroup;
        public Group q2QuestionGroup;
        public Group q2PreFev1Group;
        public Group q2PostFev1Group;
        public Group q2PreFvcGroup;
        public Group q2PostFvcGroup;
        public Group q2PreFev1ByFvcGroup;
        public Group q2PostFev1ByFvcGroup;
        public Group q2PreFefGroup;
        public Group q2PostFefGroup;
        public TextView preFev1Text;
        public TextView postFev1Text;
        public TextView preFvcText;
        public TextView postFvcText;
        public TextView preFev1ByFvcText;
        public TextView postFev1ByFvcText;
        public TextView preFefText;
        public TextView postFefText;

        public TextView pefrQuestionText;
        public TextView fevQuestionText;

        public TestSummaryViewHolder(View inflate) {
            super(inflate);
            preFevPefrText = inflate.findViewById(R.id.txt_answer_pre_pefr_value);
            postPefrText = inflate.findViewById(R.id.txt_answer_post_pefr_value);
            pefrQuestionText = inflate.findViewById(R.id.txt_pre_post_q1);
            preFev1Text = inflate.findViewById(R.id.txt_answer_pre_fev1_value);
            postFev1Text = inflate.findViewById(R.id.txt_answer_post_fev1_value);
            preFvcText = inflate.findViewById(R.id.txt_answer_pre_fvc_value);
            postFvcText = inflate.findViewById(R.id.txt_answer_post_fvc_value);
            preFev1ByFvcText = inflate.findViewById(R.id.txt_answer_pre_fev1_by_fvc_value);
            postFev1ByFvcText = inflate.findViewById(R.id.txt_answer_post_fev1_by_fvc_value);
            preFefText = inflate.findViewById(R.id.txt_answer_pre_fef_value);
            postFefText = inflate.findViewById(R.id.txt_answer_post_fef_value);
            fevQuestionText = inflate.findViewById(R.id.txt_pre_post_q2);

            q1QuestionGroup = inflate.findViewById(R.id.group_q1_question);
            q1PrePefrGroup = inflate.findViewById(R.id.group_q1_pre_pefr);
            q1PostPefrGroup = inflate.findViewById(R.id.group_q1_post_pefr);
            q2QuestionGroup = inflate.findViewById(R.id.group_q2_question);
            q2PreFev1Group = inflate.findViewById(R.id.group_q2_pre_fev1);
            q2PreFvcGroup = inflate.findViewById(R.id.group_q2_pre_fvc);
            q2PreFev1ByFvcGroup = inflate.findViewById(R.id.group_q2_pre_fev1_by_fvc);
            q2PreFefGroup = inflate.findViewById(R.id.group_q2_pre_fef);

            q2PostFev1Group = inflate.findViewById(R.id.group_q2_post_fev1);
            q2PostFvcGroup = inflate.findViewById(R.id.group_q2_post_fvc);
            q2PostFev1ByFvcGroup = inflate.findViewById(R.id.group_q2_post_fev1_by_fvc);
            q2PostFefGroup = inflate.findViewById(R.id.group_q2_post_fef);
        }

        /**
         * Formats the value to two decimals in the device locale, so 2.456 shows as 2.46 where the
         * decimal separator is a dot. A null value hides the group and leaves the text unchanged.
         */
        public final void bindValue(@Nullable Float value, Group group, TextView textView) {
            if (value != null) {
                group.setVisibility(View.VISIBLE);
                textView.setText(String.format(Locale.getDefault(), "%.2f", value));
            } else {
                group.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves every treatment-mode row, both prescription headers and answers, so each bind method
     * sets the answer line and prescription group visibility both ways.
     */
    public class SectionAnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView questionNoText;
        public TextView questionText;
        public TextView answerText;
        public Group prescriptionGroup;
        public TextView dosageNameText;
        public TextView productNameText;
        public TextView quantityText;
        public TextView durationText;
        public TextView priceText;
        public TextView changeOfDeviceText;

        public SectionAnswerViewHolder(View inflate) {
            super(inflate);
            questionNoText = inflate.findViewById(R.id.txt_question_no);
            questionText = inflate.findViewById(R.id.txt_question);
            answerText = inflate.findViewById(R.id.txt_answer);
            prescriptionGroup = inflate.findViewById(R.id.group_prescription_fields);
            dosageNameText = inflate.findViewById(R.id.txt_treatment_dosage_name);
            productNameText = inflate.findViewById(R.id.txt_treatment_product_name);
            quantityText = inflate.findViewById(R.id.txt_treatment_quantity);
            durationText = inflate.findViewById(R.id.txt_treatment_duration);
            priceText = inflate.findViewById(R.id.txt_treatment_price);
            changeOfDeviceText = inflate.findViewById(R.id.txt_treatment_change_of_device);
        }

        /**
         * Same formatting as plain rows, except a single choice shows the chosen option's display
         * text directly.
         */
        public void bindAnswer(QuestionAnswer questionAnswer) {
            questionNoText.setText(String.format(Locale.getDefault(), "%d", questionAnswer.getQuestionDocument().getOrder()));
            questionText.setText(questionAnswer.getQuestionDocument().getDisplayText());
            String questionType = questionAnswer.getQuestionDocument().getQuestionType();
            AnswerJson answerJson = questionAnswer.getAnswer();
            String answer;
            switch (questionType) {
                case "SINGLE_CHOICE":
                    answer = answerJson.getSingleChoiceAnswer().getDisplayText();
                    break;
                case "MULTIPLE_CHOICE":
                    answer = QuestionAnswerRepo.getInstance().formatMultiChoice(answerJson, false);
                    break;
                case "YES_NO":
                    answer = answerJson.getBooleanAnswer() ? "Yes" : "No";
                    break;
                case "NUMBER_INPUT":
                    answer = String.valueOf(answerJson.getNumberAnswer());
                    break;
                case "DATE_INPUT":
                    answer = DateUtils.formatDate(answerJson.getDateAnswer().longValue());
                    break;
                default:
                    answer = answerJson.getTextAnswer();
            }
            answerText.setText(answer);
            answerText.setVisibility(View.VISIBLE);
            prescriptionGroup.setVisibility(View.GONE);
        }

        /**
         * Numbers and titles the row from the treatment, then spreads the prescriptions over six
         * text columns. A null or empty list returns right after the visibility changes; in this
         * adapter only non-empty lists arrive, since a header row exists only for a non-empty
         * list.
         */
        public void bindPrescriptions(List<Prescription> prescriptions, String treatmentDisplayText, int order) {
            questionNoText.setText(String.format(Locale.getDefault(), "%d", order));
            questionText.setText(treatmentDisplayText);
            answerText.setVisibility(View.GONE);
            prescriptionGroup.setVisibility(View.VISIBLE);
            if (prescriptions == null || prescriptions.isEmpty()) {
                return;
            }
            QuestionAnswerRepo repo = QuestionAnswerRepo.getInstance();
            // Reads the outer context field, which is set once a child row has been created.
            boolean portraitOnly = context.getResources().getBoolean(R.bool.PORTRAIT_ONLY);
            StringBuilder dosageLines = new StringBuilder();
            StringBuilder productLines = new StringBuilder();
            StringBuilder quantityLines = new StringBuilder();
            StringBuilder durationLines = new StringBuilder();
            StringBuilder priceLines = new StringBuilder();
            StringBuilder changeLines = new StringBuilder();
            for (int i = 0; i < prescriptions.size(); i++) {
                // The first six entries fill one column each; later ones go on a new line
                String lineFormat = "\n";
                // Traced mapping: entries 0 to 5 go to the dosage, product, duration, price,
                // quantity and change columns with no separator. Past 5, in portrait-only mode
                // even indexes go to quantity and odd ones to change, so 6 goes to quantity and 7
                // to change. Otherwise section is i - 6, so 6 to 11 repeat the first-six order,
                // and from 12 on every value has no case and falls to dosage.
                int section;
                if (i > 5) {
                    if (portraitOnly) {
                        if (i % 2 == 0) {
                            section = 4;
                        } else {
                            section = 5;
                        }
                    } else {
                        section = i - 6;
                    }
                } else {
                    lineFormat = "";
                    section = i;
                }
                // Section 0 has no case of its own and lands in default, the dosage column.
                switch (section) {
                    case 1:
                        repo.appendPrescriptionLines(productLines, prescriptions.get(i), lineFormat);
                        break;
                    case 2:
                        repo.appendPrescriptionLines(durationLines, prescriptions.get(i), lineFormat);
                        break;
                    case 3:
                        repo.appendPrescriptionLines(priceLines, prescriptions.get(i), lineFormat);
                        break;
                    case 4:
                        repo.appendPrescriptionLines(quantityLines, prescriptions.get(i), lineFormat);
                        break;
                    case 5:
                        repo.appendPrescriptionLines(changeLines, prescriptions.get(i), lineFormat);
                        break;
                    default:
                        repo.appendPrescriptionLines(dosageLines, prescriptions.get(i), lineFormat);
                        break;
                }
            }
            // Every column is written even when its builder is empty, which clears text a recycled
            // row showed before.
            dosageNameText.setText(dosageLines.toString());
            productNameText.setText(productLines.toString());
            quantityText.setText(quantityLines.toString());
            durationText.setText(durationLines.toString());
            priceText.setText(priceLines.toString());
            changeOfDeviceText.setText(changeLines.toString());
        }
    }
}
