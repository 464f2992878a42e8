/*
 * Drives the questionnaire's section list: each row shows a section's name and icon, coloured as
 * selected, highlighted or plain, and tapping a row calls selectSection. selectSection rebuilds
 * the main panel. SUBMIT_SECTION swaps the answers list for a summary, either of answered sections
 * or of lung test readings against predicted values; any other section restores the question views
 * and loads its answers into the activity's question adapter. The host is cast to
 * QuestionnaireActivity throughout, and visit state is read from its PatientVisitPresenter. The
 * sections list starts empty and is filled by callers.
 */
package app.questionnaire.sections;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import app.data.repository.CompanyRepo;
import app.data.repository.ProductRepo;
import app.metrics.BodyEstimator;
import app.questionnaire.listeners.PatientVisitPresenter;
import app.questionnaire.listeners.VisitState;
import app.questionnaire.listeners.ScrollToTopRunnable;
import app.questionnaire.listeners.PatientProfile;
import app.util2.DateUtils;
import app.util.LayoutUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionSectionAdapter extends RecyclerView.Adapter {

    /**
     * Fixed section that selectSection compares with equals in order to show the summary instead
     * of questions.
     */
    public static final QuestionSection SUBMIT_SECTION = new QuestionSection(-9L, true, null, "Submit", null, 10, "submit", null);
    /**
     * Stays null until the first selectSection call; while it is null, isSelected is false for
     * every row.
     */
    public QuestionSection selectedSection;
    /**
     * Typed as the empty QuestionnaireHost interface but cast to QuestionnaireActivity at every
     * use, so it has to be that activity.
     */
    public QuestionnaireHost host;
    public List<QuestionSection> sections;
    /**
     * Sections that are not selected but should be drawn white on the accent background; bind is
     * the only reader here.
     */
    public List<QuestionSection> highlightedSections;

    public QuestionSectionAdapter(@NonNull final QuestionnaireHost host) {
        super();
        this.host = host;
        this.sections = new ArrayList<>();
        this.highlightedSections = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Counts only the sections; no extra row is added for submit.
        return sections.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 is returned only for the position one past the last section; every position
        // inside the list gets type 0.
        if (i == sections.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((SectionViewHolder) viewHolder).bind(sections.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        SectionViewHolder viewHolder;
        // Both view types inflate the same layout; type 1 differs only by binding through
        // SubmitSectionViewHolder.
        if (viewType != 1) {
            view = LayoutUtils.inflate(viewGroup, R.layout.rv_item_question_section, viewGroup, false);
            viewHolder = new SectionViewHolder(view);
        } else {
            view = LayoutUtils.inflate(viewGroup, R.layout.rv_item_question_section, viewGroup, false);
            viewHolder = new SubmitSectionViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Makes section the selected one and rebuilds the panel for it, then redraws the old and new
     * rows so their colours update.
     */
    public void selectSection(QuestionSection section) {
        // Read before selectedSection is replaced so the previous row can be redrawn at the end;
        // indexOf gives -1 when there was no selection.
        int oldPosition = sections.indexOf(selectedSection);
        int newPosition = sections.indexOf(section);
        selectedSection = section;
        // Summary path: question counters, section name and save button are hidden while the
        // summary buttons are shown.
        if (section.equals(SUBMIT_SECTION)) {
            ((QuestionnaireActivity) host).setButtonsVisibility(View.VISIBLE);
            ((QuestionnaireActivity) host).qaCount.setVisibility(View.GONE);
            ((QuestionnaireActivity) host).secondarySectionName.setVisibility(View.GONE);
            ((QuestionnaireActivity) host).saveButton.setVisibility(View.GONE);

            RecyclerView.Adapter adapter;
            // Questionnaire type 1 gets a test-result summary; every other type gets a summary of
            // answered sections.
            if (((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).questionnaireType != 1) {
                PatientVisitPresenter presenter = (PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter();
                SummaryAdapter summaryAdapter = new SummaryAdapter(((QuestionnaireActivity) host).getResources().getBoolean(R.bool.PORTRAIT_ONLY));
                adapter = summaryAdapter;
                VisitState data = presenter.visitState;
                // Collect the answered questions of every section that has answers
                for (int i = 0; i < data.sectionProgress.size(); i++) {
                    // Sections with zero answered questions are left out of the summary entirely.
                    if (data.sectionProgress.valueAt(i).answeredCount != 0) {
                        ArrayList<QuestionAnswer> answers = new ArrayList<>();
                        QuestionSection answeredSection = data.sectionProgress.keyAt(i);
                        // Answers are looked up by the section's value string, not by the section
                        // object.
                        for (QuestionAnswer answer : data.answersBySection.get(answeredSection.getValue())) {
                            // Answered questions go into the summary list; a treatment question
                            // without an answer is stored on the shared treatment state as
                            // previous or current instead.
                            if (answer.getAnswer() != null) {
                                answers.add(answer);
                            } else if (answer.getQuestionDocument().getQuestionType().equals("TREATMENT_PREVIOUS")) {
                                data.treatment.previousTreatment = answer.getQuestionDocument();
                            } else if (answer.getQuestionDocument().getQuestionType().equals("TREATMENT_CURRENT")) {
                                data.treatment.currentTreatment = answer.getQuestionDocument();
                            }
                        }
                        String value = answeredSection.getValue();
                        // Treatment and test sections also hand their structured data to the
                        // summary adapter before their plain answers are added.
                        if (value.equals("treatment")) {
                            summaryAdapter.prescriptionGroups = data.treatment;
                            summaryAdapter.notifyDataSetChanged();
                        } else if (value.equals("test")) {
                            summaryAdapter.sectionSummary = data.profile;
                            summaryAdapter.notifyDataSetChanged();
                        }
                        summaryAdapter.answersBySection.put(answeredSection, answers);
                        summaryAdapter.sections.add(answeredSection);
                        // Sorting after each insert keeps the summary sections in ascending order,
                        // whatever order sectionProgress holds them in.
                        Collections.sort(summaryAdapter.sections, SectionOrderComparator.INSTANCE);
                    }
                }
            } else {
                PatientVisitPresenter presenter = (PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter();
                PreQuestionnaireSummaryAdapter testResultAdapter = new PreQuestionnaireSummaryAdapter();
                adapter = testResultAdapter;
                VisitState data = presenter.visitState;
                PatientProfile testData = data.profile;
                // One estimator, built from the patient's age and gender, gives the predicted
                // value for every reading below.
                BodyEstimator estimator = new BodyEstimator(testData.age, testData.gender);
                ArrayList<PreQuestionnaireSummaryAdapter.SummaryItem> results = new ArrayList<>();
                // Pair each recorded reading with its predicted value for the patient's height
                if (data.profile.breathometerHeight != null && (data.profile.prePEFR != null || data.profile.postPEFR != null)) {
                    Float height;
                    // A height in feet is combined with its extra inches before conversion; any
                    // other unit is passed along to convertInchesToCm.
                    if (data.profile.breathometerHeightUnit.equalsIgnoreCase("feet")) {
                        height = DateUtils.feetInchesToCm(data.profile.breathometerHeight, Float.valueOf(data.profile.breathometerHeightFeetInches));
                    } else {
                        height = DateUtils.convertInchesToCm(data.profile.breathometerHeight, data.profile.breathometerHeightUnit);
                    }
                    // Pre and post readings share this predicted value; for example, when both are
                    // recorded, two PEFR rows are added with the same prediction.
                    double predictedPefr = estimator.estimateIntegerValue(height);
                    if (data.profile.prePEFR != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("PEFR", Double.valueOf(predictedPefr), data.profile.prePEFR));
                    }
                    if (data.profile.postPEFR != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("PEFR", Double.valueOf(predictedPefr), data.profile.postPEFR));
                    }
                }
                PatientProfile spirometry = data.profile;
                // Spirometry rows need a spirometer height and at least one of the six FEV1, FVC
                // or FEF readings.
                if (spirometry.spirometerHeight != null && (spirometry.preFEV1 != null || spirometry.postFEV1 != null
                        || spirometry.preFVC != null || spirometry.postFVC != null || spirometry.preFEF != null
                        || spirometry.postFEF != null)) {
                    Float height;
                    if (spirometry.spirometerHeightUnit.equalsIgnoreCase("feet")) {
                        height = DateUtils.feetInchesToCm(data.profile.spirometerHeight, Float.valueOf(data.profile.spirometerHeightFeetInches));
                    } else {
                        height = DateUtils.convertInchesToCm(data.profile.spirometerHeight, data.profile.spirometerHeightUnit);
                    }
                    // Each measure uses its own estimator bound: mid for FEV1, high for FVC and
                    // low for FEF.
                    double predictedFev1 = estimator.estimateMidBound(height);
                    double predictedFvc = estimator.estimateHighBound(height);
                    double predictedFef = estimator.estimateLowBound(height);
                    // Rows go in pre-then-post order for each measure, so a full set adds six
                    // spirometry rows, or eight rows with both PEFR readings.
                    if (data.profile.preFEV1 != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("FEV1", Double.valueOf(predictedFev1), data.profile.preFEV1));
                    }
                    if (data.profile.postFEV1 != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("FEV1", Double.valueOf(predictedFev1), data.profile.postFEV1));
                    }
                    if (data.profile.preFVC != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("FVC", Double.valueOf(predictedFvc), data.profile.preFVC));
                    }
                    if (data.profile.postFVC != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("FVC", Double.valueOf(predictedFvc), data.profile.postFVC));
                    }
                    if (data.profile.preFEF != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("FEF", Double.valueOf(predictedFef), data.profile.preFEF));
                    }
                    if (data.profile.postFEF != null) {
                        results.add(new PreQuestionnaireSummaryAdapter.SummaryItem("FEF", Double.valueOf(predictedFef), data.profile.postFEF));
                    }
                }
                // The readings are copied into the new adapter's summaryItems, which getItemCount
                // then reports on.
                testResultAdapter.summaryItems.clear();
                testResultAdapter.summaryItems.addAll(results);
                // Only this branch sets the submit button's enabled state; the answered-sections
                // summary leaves it as it was.
                if (testResultAdapter.getItemCount() == 0) {
                    ((QuestionnaireActivity) host).submitButton.setEnabled(false);
                } else {
                    ((QuestionnaireActivity) host).submitButton.setEnabled(true);
                }
            }

            ((QuestionnaireActivity) host).questionAnswersRecycler.setAdapter(adapter);
            ((QuestionnaireActivity) host).scrollView.scrollTo(0, 0);
            ((QuestionnaireActivity) host).counsellingOtnText.setVisibility(View.GONE);
            ((QuestionnaireActivity) host).ctIcon.setVisibility(View.GONE);

            // An empty summary shows the empty-text message and disables skip; a non-empty summary
            // does not hide that message here.
            if (adapter.getItemCount() == 0) {
                ((QuestionnaireActivity) host).summaryEmptyText.setVisibility(View.VISIBLE);
                ((QuestionnaireActivity) host).skipButton.setEnabled(false);
            } else {
                ((QuestionnaireActivity) host).skipButton.setEnabled(true);
            }
            // View-only visits never show submit, even on the summary page.
            if (((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).isViewOnly()) {
                ((QuestionnaireActivity) host).submitButton.setVisibility(View.GONE);
            } else {
                ((QuestionnaireActivity) host).submitButton.setVisibility(View.VISIBLE);
            }

            ((QuestionnaireActivity) host).sectionsRecycler.scrollToPosition(newPosition);
        } else {
            // Question path: a normal section was chosen.
            final PatientVisitPresenter presenter = ((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter());
            // In view-only mode no section can be opened; selectSection runs again with
            // SUBMIT_SECTION, so the summary is shown instead.
            if (presenter.isViewOnly()) {
                ((QuestionnaireActivity) host).sectionAdapter.selectSection(SUBMIT_SECTION);
            } else {
                ((QuestionnaireActivity) host).sectionsRecycler.scrollToPosition(newPosition);
                ((QuestionnaireActivity) host).summaryEmptyText.setVisibility(View.GONE);
                // When a section is selected from the summary page, show the question views and the 'save' button again
                if (((QuestionnaireActivity) host).submitButton.isShown()) {
                    ((QuestionnaireActivity) host).setButtonsVisibility(View.GONE);
                    ((QuestionnaireActivity) host).qaCount.setVisibility(View.VISIBLE);
                    ((QuestionnaireActivity) host).secondarySectionName.setVisibility(View.VISIBLE);
                    ((QuestionnaireActivity) host).saveButton.setVisibility(View.VISIBLE);
                    ((QuestionnaireActivity) host).counsellingOtnText.setVisibility(View.VISIBLE);
                    ((QuestionnaireActivity) host).ctIcon.setVisibility(View.VISIBLE);

                    ((QuestionnaireActivity) host).questionAnswersRecycler.setAdapter(((QuestionnaireActivity) host).questionAnswerAdapter);
                }
                ((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).visitState.currentSection = section;

                ((QuestionnaireActivity) host).secondarySectionName.setText(section.getSectionName());
                ((QuestionnaireActivity) host).qaCount.setText((((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).formatSectionProgress(0)));
                ((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).currentSectionName = section.getSectionName();

                // The section's value string decides how the question adapter is set up: treatment
                // and test get their own setup, and everything else gets plain mode 1.
                switch (section.getValue()) {
                    case "treatment": {
                        ((QuestionnaireActivity) host).questionAnswerAdapter.mode = 1;
                        ((QuestionnaireActivity) host).questionAnswerAdapter.showTreatments = true;
                        List<QuestionAnswer> questionAnswers = ((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).getSectionAnswers(section);
                        TreatmentAnswers treatmentAnswers = ((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).visitState.treatment;

                        // Products and companies are loaded from their repositories once and
                        // cached on the presenter, so later treatment selections reuse them.
                        if (presenter.products == null) {
                            presenter.products = ProductRepo.getInstance().getActiveProducts();
                        }
                        List<Product> products = presenter.products;

                        if (presenter.companies == null) {
                            presenter.companies = CompanyRepo.getInstance().getActiveCompanies();
                        }
                        List<Company> companies = presenter.companies;

                        QuestionAdapter questionAnswerAdapter = ((QuestionnaireActivity) host).questionAnswerAdapter;
                        questionAnswerAdapter.treatmentState = treatmentAnswers;
                        // Each list is cleared before it is filled, so selecting treatment again
                        // does not stack copies.
                        questionAnswerAdapter.products.clear();
                        questionAnswerAdapter.products.addAll(products);
                        questionAnswerAdapter.companies.clear();
                        questionAnswerAdapter.companies.addAll(companies);
                        questionAnswerAdapter.productCategories.clear();
                        questionAnswerAdapter.categoryIds.clear();

                        // The category list starts with a "Product category" placeholder and ends
                        // with "Others", and both map to null ids.
                        questionAnswerAdapter.productCategories.add("Product category");
                        questionAnswerAdapter.categoryIds.put("Product category", null);
                        for ( Product product : products ) {
                            // Example: dosage names Inhaler, Inhaler and IV give the categories
                            // placeholder, Inhaler and Others. Duplicates, null names, and Breathe
                            // O Meter, IV and IM in any case are skipped.
                            if (product.getDosageName() !=null && !questionAnswerAdapter.productCategories.contains(product.getDosageName()) && !product.getDosageName().equalsIgnoreCase("Breathe O Meter") && !product.getDosageName().equalsIgnoreCase("IV") && !product.getDosageName().equalsIgnoreCase("IM")) {
                                questionAnswerAdapter.productCategories.add(product.getDosageName());
                                // Each kept name maps to the remote dosage id of the first product
                                // that carries it.
                                questionAnswerAdapter.categoryIds.put(product.getDosageName(), product.getDosageRemoteId());
                            }
                        }
                        questionAnswerAdapter.productCategories.add("Others");
                        questionAnswerAdapter.categoryIds.put("Others", null);

                        ((QuestionnaireActivity) host).questionAnswerAdapter.setQuestionAnswers(questionAnswers);

                        break;
                    }

                    // Test mode shows the visit's profile data rather than question answers, so
                    // only a refresh is requested.
                    case "test": {
                        ((QuestionnaireActivity) host).questionAnswerAdapter.mode = 2;
                        ((QuestionnaireActivity) host).questionAnswerAdapter.showTreatments = false;
                        ((QuestionnaireActivity) host).questionAnswerAdapter.testData = ((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).visitState.profile;
                        ((QuestionnaireActivity) host).questionAnswerAdapter.notifyDataSetChanged();
                        break;
                    }

                    // Any other section value shows its own answers without treatment rows.
                    default: {
                        ((QuestionnaireActivity) host).questionAnswerAdapter.mode = 1;
                        ((QuestionnaireActivity) host).questionAnswerAdapter.showTreatments = false;
                        ((QuestionnaireActivity) host).questionAnswerAdapter.setQuestionAnswers(((PatientVisitPresenter) ((QuestionnaireActivity) host).getPresenter()).getSectionAnswers(section));
                    }
                }
                ((QuestionnaireActivity) host).scrollView.post(new ScrollToTopRunnable((QuestionnaireActivity) host));
            }
        }

        // Both rows are redrawn so the old one loses the selected colours and the new one gains
        // them; after a view-only redirect these are the positions from the original request.
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPosition);
    }

    /**
     * Uses equals, so a different instance equal to the selected section also counts as selected.
     */
    public boolean isSelected(QuestionSection section) {
        return selectedSection != null && selectedSection.equals(section);
    }

    /**
     * Has no methods; selectSection treats any host as QuestionnaireActivity.
     */
    public interface QuestionnaireHost {

    }

    /**
     * Row for a normal section; its tag holds the bound section so a click knows which one was
     * tapped.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        public TextView titleView;
        public ImageView iconView;
        public ImageView selectorView;
        public View dividerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.txt_section_name);
            iconView = itemView.findViewById(R.id.iv_section);
            selectorView = itemView.findViewById(R.id.iv_section_selector);
            dividerView = itemView.findViewById(R.id.divider_view);
            rootView.setOnClickListener(this);
        }

        public void bind(QuestionSection section) {
            // onClick reads this tag back, so bind has to set it before the row can be tapped.
            rootView.setTag(section);
            titleView.setText(section.getSectionName());
            int icon;
            // The icon is chosen by section value; any value not listed falls back to the
            // follow-up icon.
            switch (section.getValue()) {
                case "test":
                    icon = R.drawable.ic_section_test;
                    break;
                case "symptoms":
                    icon = R.drawable.ic_section_symptom;
                    break;
                case "post-diagnosis":
                    icon = R.drawable.ic_section_post_diagnosis;
                    break;
                case "treatment":
                    icon = R.drawable.ic_section_treatment;
                    break;
                case "submit":
                    icon = R.drawable.ic_section_submit;
                    break;
                default:
                    icon = R.drawable.ic_section_follow_up;
            }
            iconView.setImageResource(icon);

            // Selected wins over highlighted: accent icon and text on white, with divider and
            // selector shown. Highlighted rows are white on accent without a selector; other rows
            // are gray, with divider and selector gone.
            if (isSelected(section)) {
                int green = ContextCompat.getColor(rootView.getContext(), R.color.colorAccent);
                iconView.setColorFilter(green, PorterDuff.Mode.SRC_IN);
                titleView.setTextColor(green);
                rootView.setBackgroundResource(R.color.colorWhite);
                dividerView.setBackgroundResource(R.color.colorAccent);
                dividerView.setVisibility(View.VISIBLE);
                selectorView.setVisibility(View.VISIBLE);
            } else if (highlightedSections.contains(section)) {
                int white = ContextCompat.getColor(rootView.getContext(), R.color.colorWhite);
                iconView.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                titleView.setTextColor(white);
                rootView.setBackgroundResource(R.color.colorAccent);
                dividerView.setBackgroundResource(R.color.colorAccent);
                dividerView.setVisibility(View.VISIBLE);
                selectorView.setVisibility(View.INVISIBLE);
            } else {
                int darkGray = ContextCompat.getColor(rootView.getContext(), R.color.colorLightDarkText);
                iconView.setColorFilter(darkGray, PorterDuff.Mode.SRC_IN);
                titleView.setTextColor(darkGray);
                rootView.setBackgroundResource(R.color.colorWhite);
                dividerView.setBackgroundResource(R.color.colorAccent);
                dividerView.setVisibility(View.GONE);
                selectorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            QuestionSection section = (QuestionSection) view.getTag();
            // Tapping the row that is already selected does nothing, so its panel is not rebuilt.
            if (isSelected(section)) {
                return;
            }
            selectSection(section);
        }
    }

    /**
     * Row for the submit section: it always shows the submit icon and has no highlighted state.
     */
    public class SubmitSectionViewHolder extends SectionViewHolder {

        public SubmitSectionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(QuestionSection section) {
            rootView.setTag(section);
            titleView.setText(section.getSectionName());
            iconView.setImageResource(R.drawable.ic_section_submit);

            // Unlike SectionViewHolder.bind, this bind leaves the divider's visibility unchanged.
            if (isSelected(section)) {
                int green = ContextCompat.getColor(rootView.getContext(), R.color.colorAccent);
                iconView.setColorFilter(green, PorterDuff.Mode.SRC_IN);
                titleView.setTextColor(green);
                rootView.setBackgroundResource(R.color.colorWhite);
                dividerView.setBackgroundResource(R.color.colorAccent);
                selectorView.setVisibility(View.VISIBLE);
            } else {
                int darkGray = ContextCompat.getColor(rootView.getContext(), R.color.colorLightDarkText);
                iconView.setColorFilter(darkGray, PorterDuff.Mode.SRC_IN);
                titleView.setTextColor(darkGray);
                rootView.setBackgroundResource(R.color.colorWhite);
                dividerView.setBackgroundResource(R.color.colorAccent);
                selectorView.setVisibility(View.GONE);
            }
        }
    }
}
