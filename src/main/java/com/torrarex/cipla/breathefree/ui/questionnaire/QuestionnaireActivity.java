/*
 * Runs one patient visit's questionnaire, with the presenter built from the visit id extra in the
 * edit flow. The presenter's sections fill the sidebar, followed by a Submit entry, and selecting
 * a section fills the question list beside it. Answer callbacks from QuestionAdapter update the
 * presenter's visit state and the progress label. Save, submit, skip and back all go through the
 * presenter's completion status and a dialog before the visit is saved or the screen finishes. One
 * popup and bubble layout, made in onCreate, are reused for every answer or measurement history
 * bubble.
 */
package com.torrarex.cipla.breathefree.ui.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.cipla.breathefree.data.local.model.constants.CommonOptionType;
import com.torrarex.cipla.breathefree.data.local.model.constants.QuestionnaireAttempt;
import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.widget.bubblepopup.BubbleLayout;

import app.data.repository.CommonOptionRepo;
import app.data.repository.QuestionnaireReasonRepo;
import app.questionnaire.listeners.CancelExitListener;
import app.questionnaire.listeners.ConfirmScreeningListener;
import app.questionnaire.listeners.DismissAlertListener;
import app.questionnaire.listeners.DismissWarningListener;
import app.questionnaire.listeners.FinishActivityListener;
import app.questionnaire.listeners.OpenAddPatientListener;
import app.questionnaire.listeners.PatientVisitPresenter;
import app.questionnaire.listeners.ProceedListener;
import app.questionnaire.listeners.QuestionAnswerHistory;
import app.questionnaire.listeners.SetResultListener;
import app.questionnaire.listeners2.ConfirmationDialog;
import app.questionnaire.sections.HistoryAdapter;
import app.questionnaire.sections.QuestionAdapter;
import app.questionnaire.sections.QuestionSectionAdapter;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient visit's questionnaire; started by the running activity's visit grid with request
 * code 14. The sidebar lists the question set's sections and Submit; the list beside it shows the
 * selected section's questions, the test readings or the prescriptions, and on Submit the summary
 * (or, for the pre-questionnaire, the test results).
 */
public class QuestionnaireActivity extends BaseActivity<PatientVisitPresenter>
        implements QuestionAdapter.ActivityCallback, QuestionAdapter.AnswerSource,
        QuestionSectionAdapter.QuestionnaireHost, View.OnClickListener {

    /**
     * Key of the long visit id; getPresenterFromIntent throws when it is missing, so callers
     * should build the intent with newIntent.
     */
    public static final String EXTRA_VISIT_ID = "visit_id";

    /**
     * Request code of the patient form opened from the screening outcome.
     */
    public static final int REQUEST_ADD_PATIENT = 24;

    /**
     * Built with this activity as both its ActivityCallback and its AnswerSource, so the answer
     * callbacks below come from it.
     */
    public QuestionAdapter questionAnswerAdapter;
    /**
     * Its sections list holds the presenter's sections followed by SUBMIT_SECTION.
     */
    public QuestionSectionAdapter sectionAdapter;
    public NestedScrollView scrollView;
    public RecyclerView sectionsRecycler;
    public RecyclerView questionAnswersRecycler;
    public TextView qaCount;
    public TextView secondarySectionName;
    public TextView summaryEmptyText;
    public TextView counsellingOtnText;
    public ImageView ctIcon;
    public Button saveButton;
    public Button submitButton;
    public Button skipButton;
    public BubbleLayout bubbleLayout;
    /**
     * Created once in onCreate around bubbleLayout and moved to a new anchor by each showHistory
     * call.
     */
    public PopupWindow popupWindow;

    public static Intent newIntent(Context context, long visitId) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra(EXTRA_VISIT_ID, visitId);
        return intent;
    }

    @NonNull
    @Override
    public PatientVisitPresenter getPresenterFromIntent(@Nullable Intent intent) throws NullIntentArgumentException {
        // The hasExtra check means the -1 default below only comes into play if the extra was
        // stored under a type other than long.
        if (intent == null || !intent.hasExtra(EXTRA_VISIT_ID)) {
            throw new NullIntentArgumentException();
        }
        // This screen always opens the visit in the edit flow; view-only handling is left to the
        // presenter's isViewOnly.
        return new PatientVisitPresenter(intent.getLongExtra(EXTRA_VISIT_ID, -1L), PatientVisitPresenter.VISIT_EDIT_FLOW);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        setupToolbar(false, getString(R.string.txt_questionnaire), null);
        sectionsRecycler = findViewById(R.id.rv_question_sections);
        questionAnswersRecycler = findViewById(R.id.rv_question_answers);
        scrollView = findViewById(R.id.scroll_questionnaire);
        qaCount = findViewById(R.id.txt_qa_count);
        secondarySectionName = findViewById(R.id.txt_secondary_section_name);
        summaryEmptyText = findViewById(R.id.txt_summary_empty);
        counsellingOtnText = findViewById(R.id.txt_counselling_otn);
        ctIcon = findViewById(R.id.iv_ct);
        saveButton = findViewById(R.id.btn_questionnaire_save);
        submitButton = findViewById(R.id.btn_questionnaire_submit);
        skipButton = findViewById(R.id.btn_questionnaire_skip);
        saveButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // The bubble and its popup are built once here, not per tap, so every history bubble
        // reuses the same views.
        bubbleLayout = DateUtils.inflateBubbleLayout(this, R.layout.bubble_questionnaire_history);
        popupWindow = DateUtils.createBubblePopup(this, bubbleLayout);

        PatientVisitPresenter presenter = getPresenter();
        // the statuses a previous prescription can have
        List<String> treatmentStatuses = new ArrayList<>();
        // Only active TREATMENT_STATUS options are offered, and the adapter receives their values
        // rather than the option objects.
        for (CommonOption option : CommonOptionRepo.getInstance().getActiveOptionsByKey(CommonOptionType.TREATMENT_STATUS)) {
            treatmentStatuses.add(option.getValue());
        }
        // Previous prescriptions are entered for a patient created in this activity; the
        // screening questionnaire leaves out the post-test requirement boxes.
        questionAnswerAdapter = new QuestionAdapter(this, this, presenter.isPatientCreatedAfterActivity(),
                presenter.questionnaireType == 1, treatmentStatuses);
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        questionAnswersRecycler.setLayoutManager(new LinearLayoutManager(this));
        questionAnswersRecycler.setNestedScrollingEnabled(false);
        questionAnswersRecycler.setAdapter(questionAnswerAdapter);

        sectionAdapter = new QuestionSectionAdapter(this);
        // The real sections come first and Submit is appended last, so Submit is always the final
        // sidebar entry; with no presenter sections the sidebar holds only Submit.
        sectionAdapter.sections.addAll(presenter.sections);
        sectionAdapter.sections.add(QuestionSectionAdapter.SUBMIT_SECTION);
        sectionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        sectionsRecycler.setAdapter(sectionAdapter);

        // Submit and skip start hidden; the save button is never touched by setButtonsVisibility
        // and keeps its layout visibility.
        setButtonsVisibility(View.GONE);
        // reopens on the section last viewed; a view-only visit goes to the summary
        sectionAdapter.selectSection(presenter.visitState.currentSection);
    }

    /**
     * Submit and skip show only on the Submit page.
     */
    public void setButtonsVisibility(int visibility) {
        submitButton.setVisibility(visibility);
        skipButton.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three buttons, so the click is routed by view id.
        int id = view.getId();
        // Save passes false and leaves the screen open, whereas the final submit in
        // onSubmitClicked passes true and then finishes.
        if (id == R.id.btn_questionnaire_save) {
            getPresenter().saveVisit(false);
        } else if (id == R.id.btn_questionnaire_submit) {
            // 1: some compulsory question is unanswered
            if (getPresenter().computeCompletionStatus() == QuestionnaireAttempt.COMPULSORY_NO_ATTEMPT) {
                // The warning does not block submitting: the positive button carries on through
                // ProceedListener, and the negative one only dismisses.
                new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                        .setTitle(R.string.dialog_title_compulsory_question_validation_failure)
                        .setMessage(R.string.questionnaire_compulsory_message)
                        .setPositiveButton(R.string.questionnaire_submit, new ProceedListener(this))
                        .setNegativeButton(R.string.txt_cancel, DismissWarningListener.INSTANCE)
                        .show();
            } else {
                // Any other status skips the warning; onSubmitClicked then reads the completion
                // status again on its own.
                onSubmitClicked();
            }
        } else if (id == R.id.btn_questionnaire_skip) {
            showExitDialog();
        }
    }

    /**
     * Concludes the visit. With nothing answered a reason is asked for first; the screening
     * questionnaire asks whether to add the person as a patient.
     */
    public void onSubmitClicked() {
        PatientVisitPresenter presenter = getPresenter();
        // This check runs before the screening check, so a screening visit with nothing answered
        // still gets the reason dialog instead of the add-patient question.
        if (presenter.computeCompletionStatus() == QuestionnaireAttempt.SINGLE_NO_ATTEMPT) {
            ArrayList<String> reasons = new ArrayList<>();
            // Reasons are offered by name, in the order findAll returns them; SetResultListener
            // handles the choice.
            for (QuestionnaireReason reason : QuestionnaireReasonRepo.getInstance().findAll()) {
                reasons.add(reason.getName());
            }
            new ConfirmationDialog(this, new SetResultListener(this)).show(reasons);
        } else if (presenter.questionnaireType == 1) {
            new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                    .setTitle(R.string.questionnaire_screening_title)
                    .setMessage(R.string.questionnaire_screening_message)
                    .setPositiveButton(R.string.questionnaire_screening_add_patient, new OpenAddPatientListener(this))
                    .setNegativeButton(R.string.questionnaire_screening_screened, new ConfirmScreeningListener(this))
                    .show();
        } else {
            // The result is set before finish so the caller sees RESULT_OK; the visit is saved
            // with true before the screen closes.
            setResult(RESULT_OK);
            presenter.saveVisit(true);
            finish();
        }
    }

    /**
     * Asks whether to keep the answers so far; a view-only visit just closes.
     */
    @Override
    public void onBackPressed() {
        // A view-only visit has nothing to keep, so back uses the default handling without the
        // exit prompt.
        if (getPresenter().isViewOnly()) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * Shared by the skip button and back: keep goes to CancelExitListener, discard goes to
     * FinishActivityListener, and the neutral button only dismisses.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this, R.style.BreathefreeDialogTheme)
                .setTitle(R.string.questionnaire_exit_title)
                .setMessage(R.string.questionnaire_exit_message)
                .setPositiveButton(R.string.questionnaire_exit_keep, new CancelExitListener(this))
                .setNegativeButton(R.string.questionnaire_exit_discard, new FinishActivityListener(this))
                .setNeutralButton(R.string.txt_cancel, DismissAlertListener.INSTANCE)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the patient form's result is handled, and its resultCode is not read, so returning
        // from that form in any way ends this screen with RESULT_OK.
        if (requestCode == REQUEST_ADD_PATIENT) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A question of the current section got its answer; count is the section's question count.
     */
    public void onAnswerSelected(QuestionAnswer answer, int count) {
        // Records the answer against the current section in visitState, then rebuilds the progress
        // label from count.
        getPresenter().visitState.markCurrentSectionAnswered();
        qaCount.setText(getPresenter().formatSectionProgress(count));
    }

    /**
     * Mirror of onAnswerSelected: the current section is unmarked and the label is recomputed from
     * the same count.
     */
    public void onAnswerDeselected(QuestionAnswer answer, int count) {
        getPresenter().visitState.unmarkCurrentSectionAnswered();
        qaCount.setText(getPresenter().formatSectionProgress(count));
    }

    /**
     * The first prescription of a treatment question was added.
     */
    public void onQuestionAnswered(QuestionAnswer answer, int count) {
        // Treatment questions reuse the plain answer bookkeeping, so a section's progress treats
        // them like any other answer.
        onAnswerSelected(answer, count);
    }

    /**
     * The last prescription of a treatment question was removed.
     */
    public void onQuestionCleared(QuestionAnswer answer, int count) {
        onAnswerDeselected(answer, count);
    }

    /**
     * The answers given to the same question at the patient's earlier visits.
     */
    public void showAnswerHistoryBubble(View anchor, QuestionAnswer answer) {
        showHistory(anchor, getPresenter().getQuestionHistory(answer));
    }

    /**
     * The patient's earlier readings of one measurement (PatientVisitPresenter.getMeasurementHistory).
     */
    public void showQuestionHistoryBubble(View anchor, int measurementType) {
        showHistory(anchor, getPresenter().getMeasurementHistory(measurementType));
    }

    public void showHistory(View anchor, List<QuestionAnswerHistory> items) {
        // The bubble drops from the anchor's end edge, 30 pixels up.
        popupWindow.showAsDropDown(anchor, 0, -30, Gravity.END);
        RecyclerView historyList = bubbleLayout.findViewById(R.id.rv_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // A fresh layout manager and adapter are set on each call, so the previous bubble's rows
        // are replaced rather than added to.
        HistoryAdapter adapter = new HistoryAdapter();
        historyList.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * Left empty; this screen has no empty state to show.
     */
    @Override
    public void showEmptyState() {
    }
}
