/*
 * Loads one patient visit by id, finds the question set for its activity and patient, and builds a
 * VisitState holding a profile copy of the visit's measurements, its prescriptions, answers
 * grouped by section and progress counters per section. The view reads and edits that state and
 * asks for history from the patient's other visits: past answers to a question, past
 * prescriptions, or past measurements. saveVisit then writes answers, profile values and
 * prescriptions back into the visit, persists them through greenDAO and may queue the visit for
 * sync, depending on flowMode. The constructor runs buildReport, which fills every map the other
 * methods read.
 */
package app.questionnaire.listeners;

import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;
import com.torrarex.neebalsync.IncorrectDataException;

import app.analytics.FirebaseEventTracker;
import app.data.repository.PatientVisitRepo;
import app.data.repository.PrescriptionRepo;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.QuestionSectionRepo;
import app.data.repository.SyncQueue;
import app.questionnaire.sections.SectionOrderComparator;
import app.questionnaire.sections.TreatmentAnswers;
import app.util2.DateUtils;

import data.local.dao.PatientVisitDao;
import data.local.dao.PrescriptionDao;
import data.local.dao.QuestionAnswerDao;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeSet;

public class PatientVisitPresenter extends MvpBasePresenter<Object> {

    /**
     * Flows for visit
     */

    public static final int VISIT_EDIT_FLOW = 1;
    /**
     * In saveVisit the view flow queues the visit for sync on every save, while the edit flow
     * queues it only when concluding.
     */
    public static final int VISIT_VIEW_FLOW = 2;

    /**
     * Comes from the question-set lookup and is sorted in place by buildReport, so after
     * construction it is in section display order.
     */
    public List<QuestionSection> sections;
    public PatientVisit visit;
    /**
     * Working copy edited by the view; saveVisit copies its profile, treatment and answers back
     * into visit before persisting.
     */
    public VisitState visitState;

    /**
     * Holds VISIT_EDIT_FLOW or VISIT_VIEW_FLOW; read by isViewOnly and by the sync switch in
     * saveVisit.
     */
    public int flowMode;

    /*View Values */
    public List<Product> products;
    public List<Company> companies;
    public String comment;

    /**
     * 1 for the out-of-clinic pre-questionnaire set (a dummy patient's screening), whose Submit
     * page shows the test results; 0 for the other sets.
     */
    public int questionnaireType;
    public String currentSectionName;

    /**
     * The visit with visitId must exist, because its activity document and patient are read right
     * after loading.
     */
    public PatientVisitPresenter(long visitId, int flowState) {
        this.flowMode = flowState;
        visit = (PatientVisit) PatientVisitRepo.getInstance().dao.load(visitId);
        visitState = new VisitState();
        final String questionSetValue = QuestionAnswerRepo.getInstance().questionSetFor(visit.getActivityDocument(), visit.getPatient());
        sections = QuestionSectionRepo.getInstance().getSectionsByQuestionSetValue(questionSetValue);
        // Only the exact set name gives type 1; any other value, null included, gives 0, since
        // equals is called on the literal.
        questionnaireType = "out-of-clinic-activity-pre-questionnaire-set".equals(questionSetValue) ? 1 : 0;
        final String analyticsReference = QuestionAnswerRepo.getInstance().questionSetFor(visit.getActivityDocument(), visit.getPatient());
        FirebaseEventTracker.getInstance().onScreenName(analyticsReference);
        // The previous-prescription slot of the treatment section counts only for patients created
        // after the activity started.
        buildReport(visitState, visit, sections, isPatientCreatedAfterActivity());
    }

    /**
     * Fills state from scratch: profile fields from patient and visit, prescription lists, answers
     * indexed by question, then for each sorted section a set of answers and a progress counter,
     * and finally picks the section to resume at.
     */
    private static void buildReport(VisitState state, PatientVisit visit, List<QuestionSection> sections, boolean includePrevious) {
        state.sections = sections;
        state.visit = visit;
        (state.profile = new PatientProfile()).age = DateUtils.getAge(visit.getPatient().getBirthDate());
        state.profile.birthDate = visit.getPatient().getBirthDate();
        state.profile.gender = visit.getPatient().getGender();
        state.profile.breathometerHeight = visit.getBreathometerHeight();
        state.profile.weight = visit.getWeight();
        state.profile.spirometerHeight = visit.getSpirometerHeight();
        state.profile.breathometerHeightUnit = visit.getBreathometerHeightUnit();
        state.profile.spirometerHeightUnit = visit.getSpirometerHeightUnit();
        state.profile.breathometerHeightFeetInches = visit.getBreathometerHeightFeetInches();
        state.profile.spirometerHeightFeetInches = visit.getSpirometerHeightFeetInches();
        state.profile.prePEFR = visit.getPrePEFR();
        state.profile.postPEFR = visit.getPostPEFR();
        state.profile.preFEV1 = visit.getPreFEV1();
        state.profile.postFEV1 = visit.getPostFEV1();
        state.profile.preFVC = visit.getPreFVC();
        state.profile.postFVC = visit.getPostFVC();
        state.profile.preFEF = visit.getPreFEF();
        state.profile.postFEF = visit.getPostFEF();
        state.profile.spirometerTestRequired = visit.getSpirometerTestRequired();
        state.profile.breathometerTestRequired = visit.getBreathometerTestRequired();
        state.profile.predictedFEF = visit.getPredictedFEF();
        state.profile.predictedFEV1 = visit.getPredictedFEV1();
        state.profile.predictedFEV1_FVC = visit.getPredictedFEV1_FVC();
        state.profile.predictedFVC = visit.getPredictedFVC();
        state.profile.predictedPEFR = visit.getPredictedPEFR();

        final TreatmentAnswers treatment = new TreatmentAnswers();
        // A null list becomes empty so later size and isEmpty calls on the treatment never meet
        // null.
        treatment.currentPrescriptions = state.visit.getCurrentPrescriptions() != null ? state.visit.getCurrentPrescriptions() : new ArrayList<>();
        treatment.previousPrescriptions = state.visit.getPreviousPrescriptions() != null ? state.visit.getPreviousPrescriptions() : new ArrayList<>();
        state.treatment = treatment;

        final List<QuestionAnswer> questionAnswers = visit.getQuestionAnswers();
        if (questionAnswers != null) {
            for (final QuestionAnswer answer : questionAnswers) {
                // Keyed by question document; if two answers share a question, the later one in
                // the list wins.
                state.answersByQuestion.put(answer.getQuestionDocument(), answer);
            }
        }
        // This sorts the caller's list itself; the constructor passes its sections field, so that
        // field ends up ordered too.
        Collections.sort(sections, SectionOrderComparator.INSTANCE);
        for (final QuestionSection section : sections) {
            if (section.getValue().equals("test")) {
                state.answersBySection.put(section.getValue(), new TreeSet<>());
                // the test section tracks the breathometer and the spirometer test
                final VisitState.SectionProgress testProgress = state.new SectionProgress(2);
                // Must come after the profile is filled above, since getRequiredTestCount reads
                // it; e.g. only a pre PEFR value recorded gives 1 answered of 2.
                testProgress.answeredCount = state.getRequiredTestCount();
                state.sectionProgress.put(section, testProgress);
                continue;
            }
            final VisitState.SectionProgress progress = state.new SectionProgress();
            final TreeSet<QuestionAnswer> answers = new TreeSet<>();
            if (section.getQuestionRels() != null) {
                for (final QuestionSectionRel rel : section.getQuestionRels()) {
                    // Inactive relations are skipped completely, neither counted in the total nor
                    // shown as a question.
                    if (!rel.getActive()) {
                        continue;
                    }
                    progress.incrementTotal();
                    // Lookup uses the relation's question as key, so it finds an answer only if
                    // that object matches the answer's question document key.
                    QuestionAnswer answer = state.answersByQuestion.get(rel.getQuestion());
                    if (answer == null) {
                        final Question question = rel.getQuestion();
                        // No saved answer yet: a new unsaved answer for this question and visit is
                        // made, counted in the total but not as answered, and saveVisit persists
                        // it only once it holds an answer.
                        answer = new QuestionAnswer(null, true, null, question.getId(), question.getRemoteId(), null,
                                question, state.visit.getId(), null);
                    } else {
                        progress.incrementAnswered();
                    }
                    // Order and constraints come from the section relation, so the same question
                    // can differ per section; constraints later drive the required count in
                    // computeCompletionStatus.
                    answer.getQuestionDocument().setOrder(rel.getDisplayOrder());
                    answer.setConstraints(rel.getConstraints());
                    answers.add(answer);
                }
            }
            // Treatment adds one slot for current prescriptions and, with includePrevious, one for
            // previous ones; e.g. 3 active questions with 1 answered, current prescriptions
            // present and no previous ones gives 2 of 5.
            if (section.getValue().equals("treatment")) {
                progress.incrementTotal();
                if (state.treatment.currentPrescriptions.size() > 0) {
                    progress.incrementAnswered();
                }
                if (includePrevious) {
                    progress.incrementTotal();
                    if (state.treatment.previousPrescriptions.size() > 0) {
                        progress.incrementAnswered();
                    }
                }
            }
            state.answersBySection.put(section.getValue(), answers);
            state.sectionProgress.put(section, progress);
            // Resumes at the section last saved by saveVisit; if several sections share that
            // value, the last one in order wins.
            if (Objects.equals(section.getValue(), state.visit.getLastCheckedSectionValue())) {
                state.currentSection = section;
            }
        }
        if (state.currentSection == null) {
            // Needs a non-empty section list; otherwise get(0) throws.
            state.currentSection = sections.get(0);
        }
        // Building is not an edit; only the mark and unmark methods of VisitState set this flag.
        state.modified = false;
    }

    /**
     * Formats answered over total for the current section; a total of 0 means the stored total,
     * e.g. 3 answered with stored total 7 and argument 0 gives "3/7", argument 10 gives "3/10".
     */
    public String formatSectionProgress(int total) {
        return String.format(Locale.getDefault(), "%d/%d", visitState.sectionProgress.get(visitState.currentSection).answeredCount, total == 0 ? visitState.sectionProgress.get(visitState.currentSection).totalCount : total);
    }

    public List<QuestionAnswerHistory> getCurrentPrescriptionHistory() {
        // Prescriptions linked through the current-type visit id, for this patient's visits with
        // the current visit id passed as well.
        List<QuestionAnswerHistory> currentMedications = QuestionAnswerRepo.getInstance().buildActivityReport(visit.getPatientId(),
                PrescriptionDao.Properties.PatientVisitIdForCurrentType, visit.getId());

        // An empty or null result becomes one placeholder entry; a dateInMs of -1 marks it as
        // having no real date.
        if (currentMedications == null || currentMedications.isEmpty()) {
            QuestionAnswerHistory todayAnswer = new QuestionAnswerHistory();
            todayAnswer.dateInMs = -1L;
            todayAnswer.answer = "No History available";
            currentMedications = Collections.singletonList(todayAnswer);
        }
        return currentMedications;
    }

    /**
     * Reads this question's answers from the patient's other visits, at most three, and turns each
     * into display text dated by its visit; with none found it returns the single placeholder
     * entry.
     */
    public List<QuestionAnswerHistory> getQuestionHistory(QuestionAnswer question) {
        final QuestionAnswerRepo repo = QuestionAnswerRepo.getInstance();
        final long patientId = visit.getPatientId();
        final long questionId = question.getQuestionId();
        final long visitId = visit.getId();
        List<QuestionAnswerHistory> history = new ArrayList<>();
        final QuestionAnswerDao answerDao = repo.dao;
        final QueryBuilder<QuestionAnswer> queryBuilder = answerDao.queryBuilder();
        // Joins each answer to its visit so that the patient and visit filters below can be
        // applied.
        final Join<QuestionAnswer, PatientVisit> visitJoin = queryBuilder.join(QuestionAnswerDao.Properties.PatientVisitId, PatientVisit.class);
        final WhereCondition sameQuestion = QuestionAnswerDao.Properties.QuestionId.eq(questionId);
        // earlier visits of the same patient, the current visit excluded
        final WhereCondition otherVisitOfPatient = visitJoin.and(PatientVisitDao.Properties.PatientId.eq(patientId),
                PatientVisitDao.Properties.Id.notEq(visitId));
        queryBuilder.where(sameQuestion, otherVisitOfPatient);
        // At most three rows; the query sets no ordering, so which three come back depends on the
        // database.
        queryBuilder.limit(3);
        final ArrayList<QuestionAnswer> previousAnswers = (ArrayList<QuestionAnswer>) queryBuilder.list();
        if (previousAnswers.isEmpty()) {
            // Set to null here and replaced by the placeholder below, so callers never get null.
            history = null;
        } else {
            for (final QuestionAnswer previousAnswer : previousAnswers) {
                final PatientVisit previousVisit = PatientVisitRepo.getInstance().getVisitById(previousAnswer.getPatientVisitId());
                // An answer whose visit cannot be loaded is left out of the history.
                if (previousVisit == null) {
                    continue;
                }
                final QuestionAnswerHistory entry = new QuestionAnswerHistory();
                final String answerText;
                // An answer row with no answer value shows as empty text.
                if (previousAnswer.getAnswer() == null) {
                    answerText = "";
                } else {
                    // Chooses the text by question type; the two text types and any unknown type
                    // use the text answer.
                    switch (previousAnswer.getQuestionDocument().getQuestionType()) {
                        case "YES_NO":
                            answerText = previousAnswer.getAnswer().getBooleanAnswer().booleanValue() ? "Yes" : "No";
                            break;
                        case "NUMBER_INPUT":
                            answerText = String.valueOf(previousAnswer.getAnswer().getNumberAnswer());
                            break;
                        case "DATE_INPUT":
                            answerText = DateUtils.formatDate(previousAnswer.getAnswer().getDateAnswer().longValue());
                            break;
                        case "SINGLE_CHOICE":
                            answerText = repo.formatSingleChoice(previousAnswer.getAnswer());
                            break;
                        case "MULTIPLE_CHOICE":
                            answerText = repo.formatMultiChoice(previousAnswer.getAnswer(), true);
                            break;
                        case "SHORT_TEXT_INPUT":
                        case "LONG_TEXT_INPUT":
                        default:
                            answerText = previousAnswer.getAnswer().getTextAnswer();
                            break;
                    }
                }
                entry.answer = answerText;
                // The entry is dated by the earlier visit's date, not by when the answer was
                // stored.
                entry.dateInMs = previousVisit.getDateOfVisitInMs();
                history.add(entry);
            }
        }
        if (history == null || history.isEmpty()) {
            QuestionAnswerHistory todayAnswer = new QuestionAnswerHistory();
            todayAnswer.dateInMs = -1L;
            todayAnswer.answer = "No History available";
            history = Collections.singletonList(todayAnswer);
        }
        return history;
    }

    /**
     * Same as getCurrentPrescriptionHistory but follows the previous-type visit link.
     */
    public List<QuestionAnswerHistory> getPreviousPrescriptionHistory() {
        List<QuestionAnswerHistory> currentMedications = QuestionAnswerRepo.getInstance().buildActivityReport(visit.getPatientId(),
                PrescriptionDao.Properties.PatientVisitIdForPreviousType, visit.getId());

        if (currentMedications == null || currentMedications.isEmpty()) {
            QuestionAnswerHistory todayAnswer = new QuestionAnswerHistory();
            todayAnswer.dateInMs = -1L;
            todayAnswer.answer = "No History available";
            currentMedications = Collections.singletonList(todayAnswer);
        }
        return currentMedications;

    }

    public List<QuestionAnswer> getSectionAnswers(QuestionSection section) {
        // Returns a copy of the section's sorted answers, so the caller can change the list
        // without touching the state; the section must be one that buildReport put in the map.
        return new ArrayList<>(visitState.answersBySection.getOrDefault(section.getValue(), null));
    }

    /**
     * Builds the history of one measurement over the patient's other visits, each visit filtered
     * on the measured property and read by the matching getter.
     */
    public List<QuestionAnswerHistory> getMeasurementHistory(int measurementType) {
        List<QuestionAnswerHistory> measurements = null;
        QuestionAnswerRepo.Scorer<PatientVisit> fev1S = PatientVisit::getPreFEV1;
        QuestionAnswerRepo.Scorer<PatientVisit> fvcS = PatientVisit::getPreFVC;
        QuestionAnswerRepo.Scorer<PatientVisit> postFev1S = PatientVisit::getPostFEV1;
        QuestionAnswerRepo.Scorer<PatientVisit> postFvcS = PatientVisit::getPostFVC;

        // 0 and 1 are pre and post PEFR, 2 and 3 pre and post FEV1, 4 and 5 pre and post FVC, 6
        // and 7 pre and post FEV1 with FVC, and 8 and 9 pre and post FEF.
        switch (measurementType) {
            case 0:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(),
                        PatientVisitDao.Properties.PrePEFR, visit.getId()), PatientVisit::getPrePEFR);
                break;
            case 1:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(),
                        PatientVisitDao.Properties.PostPEFR, visit.getId()), PatientVisit::getPostPEFR);
                break;

            case 2:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(),
                        PatientVisitDao.Properties.PreFEV1, visit.getId()), fev1S);
                break;
            case 3:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(),
                        PatientVisitDao.Properties.PostFEV1, visit.getId()), postFev1S);
                break;
            case 4:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(),
                        PatientVisitDao.Properties.PreFVC, visit.getId()), fvcS);
                break;

            case 5:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(),
                        PatientVisitDao.Properties.PostFVC, visit.getId()), postFvcS);
                break;
            case 6:
                // Needs visits with both properties and combines the two getters per visit through
                // buildVisitDiffEntries.
                measurements = QuestionAnswerRepo.getInstance().buildVisitDiffEntries(PatientVisitRepo.getInstance().findByPatientWithFilters(visit.getPatientId(),
                        PatientVisitDao.Properties.PreFEV1, PatientVisitDao.Properties.PreFVC, visit.getId()),
                        fev1S, fvcS);
                break;
            case 7:
                measurements = QuestionAnswerRepo.getInstance().buildVisitDiffEntries(PatientVisitRepo.getInstance().findByPatientWithFilters(visit.getPatientId(),
                        PatientVisitDao.Properties.PostFEV1, PatientVisitDao.Properties.PostFVC, visit.getId()),
                        postFev1S, postFvcS);
                break;
            case 8:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(), PatientVisitDao.Properties.PreFEF, visit.getId()), PatientVisit::getPreFEF);
                break;
            case 9:
                measurements = QuestionAnswerRepo.getInstance().buildVisitEntries(PatientVisitRepo.getInstance().findByPatientAndFilter(visit.getPatientId(), PatientVisitDao.Properties.PostFEF, visit.getId()), PatientVisit::getPostFEF);
                break;
        }
        // Any type outside 0 to 9 leaves measurements null and so returns the placeholder.
        if (measurements == null || measurements.isEmpty()) {
            QuestionAnswerHistory todayAnswer = new QuestionAnswerHistory();
            todayAnswer.dateInMs = -1L;
            todayAnswer.answer = "No History available";
            measurements = Collections.singletonList(todayAnswer);
        }
        return measurements;
    }


    /**
     * True once the current section has any answered count; in the test section that means one or
     * more tests counted.
     */
    public boolean isCurrentSectionStarted() {
        return visitState.sectionProgress.get(visitState.currentSection).answeredCount != 0;
    }

    /**
     * Returns 0 when nothing is recorded, 1 when some required answers are missing, and 2 when
     * every required question is answered or none is required; e.g. 3 required with 2 answered
     * gives 1.
     */
    public int computeCompletionStatus() {
        int totalValidationAnswered = 0;
        int totalValidationRequired = 0;
        int totalCount = 0;
        for (final QuestionSection section : visitState.sections) {
            // Each section is present in answersBySection, since buildReport adds a set for every
            // section, the test section included.
            for (final QuestionAnswer answer : visitState.answersBySection.get(section.getValue())) {
                // A question counts as required only when it has constraints and the repository
                // reads them as required.
                if (answer.getConstraints() != null && QuestionAnswerRepo.getInstance().isRequired(answer.getConstraints())) {
                    totalValidationRequired++;
                    if (answer.getAnswer() != null) {
                        totalValidationAnswered++;
                    }
                }
                if (answer.getAnswer() != null) {
                    totalCount++;
                }
            }
            // Recorded tests or prescriptions make totalCount non-zero even with no answers, which
            // lifts the result above 0.
            if (visitState.getRequiredTestCount() > 0) {
                totalCount += 1;
            }
            if (visitState.treatment.currentPrescriptions.size() > 0 || visitState.treatment.previousPrescriptions.size() > 0)
                totalCount += 1;
        }
        // Zero recorded gives 0; otherwise 2 if nothing is required or all required are answered,
        // else 1.
        return totalCount == 0 ? 0 : totalValidationRequired == 0 || totalValidationRequired == totalValidationAnswered ? 2 : 1;
    }

    public boolean isVisitConcluded() {
        return visit.getVisitConcluded();
    }

    /**
     * The view flow, or a visit already concluded, shows the answers without editing.
     */
    public boolean isViewOnly() {
        return flowMode == VISIT_VIEW_FLOW || isVisitConcluded();
    }

    public final void saveVisit(boolean conclude) {
        // Computed first, from the state as edited, before anything is written back.
        final int allCompulsoryAttempted = computeCompletionStatus();
        visitState.visit.setLastCheckedSectionValue(visitState.currentSection.getValue());
        // The reason is written only when concluding and when one was set.
        if (conclude && visitState.reason != null) {
            visitState.visit.setReason(visitState.reason);
        }
        final List<QuestionAnswer> temporaryList = new ArrayList<>();
        for (final TreeSet<QuestionAnswer> answers : visitState.answersBySection.values()) {
            for (final QuestionAnswer answer : answers) {
                // Only entries holding an answer are saved; the blank placeholders from
                // buildReport stay unsaved.
                if (answer.getAnswer() != null) {
                    final QuestionAnswerDao answerDao = QuestionAnswerRepo.getInstance().dao;
                    answerDao.insertOrReplace(answer);
                    temporaryList.add(answer);
                }
            }
            answers.size();
        }
        // The visit's answer list becomes exactly the answered entries from all sections.
        visitState.visit.setQuestionAnswers(temporaryList);
        int sectionsCompleted = 0;
        int totalSections = 0;
        // A section counts as completed once it has one or more answered items; e.g. 5 sections, 3
        // with answers gives 3 of 5.
        for (int i = 0; i < visitState.sectionProgress.size(); i++) {
            final boolean hasAnswers = visitState.sectionProgress.valueAt(i).answeredCount > 0;
            if (hasAnswers) {
                sectionsCompleted++;
            }
            totalSections++;
        }

        visitState.visit.setSectionsCompleted(sectionsCompleted);
        visitState.visit.setTotalSections(totalSections);
        // Profile and prescriptions are copied into the entity before the update below, so the
        // edited values reach the stored row.
        updatePatientVisitWithProfile(visitState.visit, visitState.profile);
        updatePatientVisitWithPrescriptions(visitState.visit, visitState.treatment);
        visitState.visit.setVisitConcluded(conclude);
        visitState.visit.setAllCompulsoryAttempted(allCompulsoryAttempted);

        // The visit row is written before sync queuing, so the local save stands whatever queuing
        // does.
        PatientVisitRepo.getInstance().dao.update(visitState.visit);

        final PatientVisit targetVisit = visitState.visit;

        // Edit flow queues the patient and then the visit only when concluding; view flow queues
        // the visit on every save.
        switch (flowMode) {
            case VISIT_EDIT_FLOW:
                if (conclude) {
                    try {
                        SyncQueue.enqueue(targetVisit.getPatient(), "patient");
                        SyncQueue.enqueue(targetVisit, "patientVisit");
                    } catch (IncorrectDataException e) {
                        e.getMessage();
                    }
                }
                break;
            case VISIT_VIEW_FLOW:
                try {
                    SyncQueue.enqueue(targetVisit, "patientVisit");
                } catch (IncorrectDataException e) {
                    e.getMessage();
                }
                break;
        }
    }

    /**
     * Writes back every measurement and test field of the profile; age, birth date and gender came
     * from the patient and are not written.
     */
    private static void updatePatientVisitWithProfile(PatientVisit visit, PatientProfile profile) {
        visit.setBreathometerHeight(profile.breathometerHeight);
        visit.setWeight(profile.weight);
        visit.setSpirometerHeight(profile.spirometerHeight);
        visit.setBreathometerHeightUnit(profile.breathometerHeightUnit);
        visit.setSpirometerHeightUnit(profile.spirometerHeightUnit);
        visit.setBreathometerHeightFeetInches(profile.breathometerHeightFeetInches);
        visit.setSpirometerHeightFeetInches(profile.spirometerHeightFeetInches);
        visit.setPrePEFR(profile.prePEFR);
        visit.setPostPEFR(profile.postPEFR);
        visit.setPreFEV1(profile.preFEV1);
        visit.setPostFEV1(profile.postFEV1);
        visit.setPreFVC(profile.preFVC);
        visit.setPostFVC(profile.postFVC);
        visit.setPreFEF(profile.preFEF);
        visit.setPostFEF(profile.postFEF);
        visit.setBreathometerTestRequired(profile.breathometerTestRequired);
        visit.setSpirometerTestRequired(profile.spirometerTestRequired);
        visit.setPredictedFEF(profile.predictedFEF);
        visit.setPredictedFEV1(profile.predictedFEV1);
        visit.setPredictedFEV1_FVC(profile.predictedFEV1_FVC);
        visit.setPredictedFVC(profile.predictedFVC);
        visit.setPredictedPEFR(profile.predictedPEFR);
    }

    /**
     * Links each prescription to the visit through the previous or current id, saves it, and adds
     * it to the visit's matching list when that list does not already contain it.
     */
    private static void updatePatientVisitWithPrescriptions(PatientVisit visit, TreatmentAnswers treatment) {
        if (!treatment.previousPrescriptions.isEmpty()) {
            for (final Prescription prescription : treatment.previousPrescriptions) {
                prescription.setPatientVisitIdForPreviousType(visit.getId());
                final PrescriptionDao prescriptionDao = PrescriptionRepo.getInstance().dao;
                prescriptionDao.insertOrReplace(prescription);
                if (!visit.getPreviousPrescriptions().contains(prescription)) {
                    visit.getPreviousPrescriptions().add(prescription);
                }
            }
        }
        if (!treatment.currentPrescriptions.isEmpty()) {
            for (final Prescription prescription : treatment.currentPrescriptions) {
                prescription.setPatientVisitIdForCurrentType(visit.getId());
                final PrescriptionDao prescriptionDao = PrescriptionRepo.getInstance().dao;
                prescriptionDao.insertOrReplace(prescription);
                if (!visit.getCurrentPrescriptions().contains(prescription)) {
                    visit.getCurrentPrescriptions().add(prescription);
                }
            }
        }
    }


    /**
     * True only when the patient was created strictly after the activity start; equal times give
     * false.
     */
    public boolean isPatientCreatedAfterActivity() {
        return !(visit.getPatient().getCreationTimeInMs() <= visit
                .getActivityDocument().getStartTimeInMs());
    }
}
