/*
 * Stores question answers through greenDAO and turns them into display text. Single and multi
 * choice answers become readable strings. Answers whose text-requiring option was left blank are
 * detected and listed by section and question order. Past visits become QuestionAnswerHistory
 * rows, holding either scores or prescription columns. init must run first, because it creates
 * this repository and the question, section, option and link repositories whose static instances
 * the lookups read; visit and prescription queries go through PatientVisitRepo and
 * PrescriptionRepo, which init does not set.
 */
package app.data.repository;

import app.util2.DateUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.model.constants.QuestionSetValueDef;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer.AnswerJson;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import app.questionnaire.listeners.QuestionAnswerHistory;
import app.metrics.BodyEstimator;

import data.local.dao.PatientVisitDao;
import data.local.dao.QuestionAnswerDao;
import data.local.dao.QuestionDao;
import data.local.dao.QuestionSectionDao;
import data.local.dao.QuestionSectionRelDao;
import data.local.dao.QuestionSetDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class QuestionAnswerRepo implements Repository<QuestionAnswer> {

    public QuestionAnswerDao dao;
    public static QuestionAnswerRepo instance;

    public QuestionAnswerRepo(DaoSession daoSession) {
        dao = daoSession.questionAnswerDao;
    }

    public static QuestionAnswerRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    /**
     * Sets this instance and five related repositories from the same DaoSession. getQuestion,
     * getQuestionSet and getQuestionSectionRelByRemoteId throw until this has run, and a second
     * call replaces all six.
     */
    public static void init(DaoSession daoSession) {
        instance = new QuestionAnswerRepo(daoSession);
        QuestionSetRepo.instance = new QuestionSetRepo(daoSession);
        QuestionSectionRepo.instance = new QuestionSectionRepo(daoSession);
        QuestionRepo.instance = new QuestionRepo(daoSession);
        OptionRepository.instance = new OptionRepository(daoSession);
        QuestionSectionRelRepo.instance = new QuestionSectionRelRepo(daoSession);
    }

    @Nullable
    @Override
    public QuestionAnswer findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(QuestionAnswer entity) {
        dao.insertOrReplace(entity);
    }

    @NonNull
    public String formatSingleChoice(@NonNull AnswerJson answerJson) {
        Option option = answerJson.getSingleChoiceAnswer();
        if (option == null || option.getDisplayText() == null) {
            return "";
        }
        StringBuilder textToDisplay = new StringBuilder();
        textToDisplay.append(option.getDisplayText());
        if (getInstance().requiresText(option)) {
            textToDisplay.append(wrapInParens(
                    answerJson.getTextAnswer()));
        }
        return textToDisplay.toString();
    }

    @NonNull
    public String formatMultiChoice(@Nullable AnswerJson answerJson, boolean newLine) {
        if (answerJson == null || answerJson.getMultiChoiceAnswer() == null || answerJson.getMultiChoiceAnswer().isEmpty()) {
            return "";
        }
        List<Option> multiChoiceAnswer = answerJson.getMultiChoiceAnswer();
        StringBuilder answerBuilder = new StringBuilder().append(multiChoiceAnswer.get(0).getDisplayText());
        if (getInstance().requiresText(multiChoiceAnswer.get(0))) {
            answerBuilder.append(wrapInParens(answerJson.getTextAnswer()));
        }
        if (multiChoiceAnswer.size() > 1) {
            for (int index = 1; index < multiChoiceAnswer.size(); index++) {
                if (newLine) {
                    answerBuilder.append("\n");
                }
                else {
                    answerBuilder.append(", ");
                }
                if (getInstance().requiresText(multiChoiceAnswer.get(index)))
                {
                    answerBuilder.append(multiChoiceAnswer.get(index).getDisplayText());
                    answerBuilder.append(wrapInParens(answerJson.getTextAnswer()));
                } else answerBuilder.append(multiChoiceAnswer.get(index).getDisplayText());
            }
        }
        return answerBuilder.toString();
    }

    /**
     * Null or empty text gives an empty string, so no empty parentheses appear. Otherwise the text
     * gains a leading space, parentheses and a trailing space.
     */
    public final String wrapInParens(String answer) {
        if (answer == null || answer.isEmpty()) return "";
        return " (" + answer + ") ";
    }

    /**
     * Needs an exact, case-sensitive tag match; tags must not be null.
     */
    public boolean isRequired(List<String> tags) {
        return tags.contains("required");
    }

    public boolean isGrouped(List<String> tags) {
        return tags.contains("grouped");
    }

    /**
     * Gives false as soon as any answer selects a text-requiring option whose text answer is null
     * or blank. Both the single choice and every multi-choice option are checked. Otherwise it
     * gives true, including for a null iterable or for answers with no AnswerJson.
     */
    public boolean allAnswersEmpty(Iterable<QuestionAnswer> answers) {
        if (answers == null) {
            return true;
        }
        for (QuestionAnswer answer : answers) {
            if (answer.getAnswer() == null) {
                continue;
            }
            if (isOptionWithEmptyText(answer.getAnswer().getSingleChoiceAnswer(), answer.getAnswer())){
                return false;
            }
            if (answer.getAnswer().getMultiChoiceAnswer() != null) {
                for (Option option : answer.getAnswer().getMultiChoiceAnswer()) {
                    if (isOptionWithEmptyText(option, answer.getAnswer())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lists where such blank texts are, as "<section names> - Q<order>", using the question's
     * sections within questionSet. For example, sections Symptoms and History with order 3 give
     * "Symptoms / History - Q3". A blank single-choice answer ends the scan at once and is
     * returned without a newline. Each blank multi-choice option instead adds a newline-terminated
     * line, and the scan continues.
     */
    public String formatAnswersSummary(Iterable<QuestionAnswer> answers, String questionSet) {
        StringBuilder summary = new StringBuilder();
        if (answers == null) {
            return summary.toString();
        }
        for (QuestionAnswer answer : answers) {
            if (answer.getAnswer() == null) {
                continue;
            }
            if (isOptionWithEmptyText(answer.getAnswer().getSingleChoiceAnswer(), answer.getAnswer())) {
                List<QuestionSection> sections = QuestionSectionRepo.getInstance().findSectionsByQuestion(answer.getQuestionId(), questionSet);
                return summary.append(joinSectionNames(sections)).append(" - ").append(String.format(Locale.getDefault(), "Q%d", answer.getQuestionDocument().getOrder())).toString();
            } else if (answer.getAnswer().getMultiChoiceAnswer() != null) {
                // Two blank text-requiring options in one answer add two identical lines, since
                // both name the same question.
                for (Option option : answer.getAnswer().getMultiChoiceAnswer()) {
                    if (isOptionWithEmptyText(option, answer.getAnswer())) {
                        List<QuestionSection> sections = QuestionSectionRepo.getInstance().findSectionsByQuestion(answer.getQuestionId(), questionSet);
                        summary.append(joinSectionNames(sections));
                        summary.append(" - ");
                        summary.append(String.format(Locale.getDefault(), "Q%d", answer.getQuestionDocument().getOrder()));
                        summary.append("\n");
                    }
                }
            }
        }
        return summary.toString();
    }

    /**
     * answerJson must be non-null whenever option requires text, because its text is then read.
     * Whitespace-only text counts as empty.
     */
    public final boolean isOptionWithEmptyText(Option option, AnswerJson answerJson) {
        return option != null && getInstance().requiresText(option) &&
                (answerJson.getTextAnswer() == null || answerJson.getTextAnswer().trim().isEmpty());
    }

    /**
     * Text is required exactly for the options that OptionRepository.isOtherOption accepts; every
     * formatter and blank check in this class goes through here.
     */
    public boolean requiresText(Option option) {
        return OptionRepository.getInstance().isOtherOption(option);
    }

    /**
     * Looks the question up by its remote id, not its local key. unique() gives null when none
     * matches and throws if several do. Throws when init has not yet set QuestionRepo.instance.
     */
    public Question getQuestion(long qid) {
        QuestionRepo questionRepo = QuestionRepo.instance;
        if (questionRepo == null) {
            throw new RuntimeException("repo not initialized");
        }
        QueryBuilder<Question> qb = questionRepo.dao.queryBuilder();
        qb.where(QuestionDao.Properties.RemoteId.eq(qid));
        return qb.unique();
    }

    /**
     * Does the same remote-id lookup for question sets, guarded the same way.
     */
    public QuestionSet getQuestionSet(long qid) {
        QuestionSetRepo questionSetRepo = QuestionSetRepo.instance;
        if (questionSetRepo == null) {
            throw new RuntimeException("repo not initialized");
        }
        QueryBuilder<QuestionSet> qb = questionSetRepo.dao.queryBuilder();
        qb.where(QuestionSetDao.Properties.RemoteId.eq(qid));
        return qb.unique();
    }

    /**
     * Unlike its neighbours, goes through QuestionSectionRepo.getInstance() rather than checking
     * the field itself.
     */
    public QuestionSection getQuestionSection(long sid) {
        QueryBuilder<QuestionSection> qb = QuestionSectionRepo.getInstance().dao.queryBuilder();
        qb.where(QuestionSectionDao.Properties.RemoteId.eq(sid));
        return qb.unique();
    }

    /**
     * Does the remote-id lookup for section links, and fails the same way before init.
     */
    public QuestionSectionRel getQuestionSectionRelByRemoteId(long remoteId) {
        QuestionSectionRelRepo questionSectionRelRepo = QuestionSectionRelRepo.instance;
        if (questionSectionRelRepo == null) {
            throw new RuntimeException("repo not initialized");
        }
        QueryBuilder<QuestionSectionRel> qb = questionSectionRelRepo.dao.queryBuilder();
        qb.where(QuestionSectionRelDao.Properties.RemoteId.eq(remoteId));
        return qb.unique();
    }

    /**
     * The server sends a link's constraints as one comma-separated string, such as
     * "required,patient-type"; null or blank gives an empty list.
     */
    public List<String> getConstraintList(String constraintType) {
        List<String> constraints = new ArrayList<>();
        if (constraintType != null) {
            // Each piece is trimmed and empty pieces are dropped, so " required, ,grouped" gives
            // [required, grouped].
            for (String constraint : constraintType.split(",")) {
                if (!constraint.trim().isEmpty()) {
                    constraints.add(constraint.trim());
                }
            }
        }
        return constraints;
    }

    /**
     * Gives every answer whose visit id is in visitIds, using one IN query.
     */
    public List<QuestionAnswer> getAnswersByVisitIds(Collection<Long> visitIds) {
        QueryBuilder<QuestionAnswer> qb = dao.queryBuilder();
        qb.where(QuestionAnswerDao.Properties.PatientVisitId.in(visitIds));
        return qb.list();
    }

    /**
     * Puts " / " between names and none after the last; an empty list gives an empty string.
     */
    public final String joinSectionNames(List<QuestionSection> sections) {
        StringBuilder sectionNames = new StringBuilder();
        for (int index = 0; index < sections.size(); index++) {
            sectionNames.append(sections.get(index).getSectionName());
            if  (index + 1 < sections.size()) {
                sectionNames.append(" / ");
            }
        }
        return sectionNames.toString();
    }

    @FunctionalInterface
    public interface Scorer<T> {
        float score(T value);
    }

    /**
     * Gives null, not an empty list, when there are no visits. Otherwise it gives one row per
     * visit in the given order, with the visit date and the score formatted by "#0.##". For
     * example, 3.456 gives "3.46" and 2.0 gives "2". DecimalFormat uses the default locale's
     * decimal separator.
     */
    public final List <QuestionAnswerHistory> buildVisitEntries(List<PatientVisit> patientVisits, Scorer<PatientVisit> scorer) {
        if (patientVisits.isEmpty()) return null;
        List<QuestionAnswerHistory> items = new ArrayList<>();
        for (PatientVisit visit : patientVisits) {
            QuestionAnswerHistory item = new QuestionAnswerHistory();
            item.dateInMs = visit.getDateOfVisitInMs();
            item.answer = String.valueOf(new DecimalFormat("#0.##").format(scorer.score(visit)));
            items.add(item);
        }
        return items;
    }

    /**
     * Works like buildVisitEntries, but each row shows BodyEstimator.percentage of the visit's two
     * scores, formatted the same way. An empty list also gives null here.
     */
    public final List<QuestionAnswerHistory> buildVisitDiffEntries(List<PatientVisit> patientVisits, Scorer<PatientVisit> singularScorer, Scorer<PatientVisit> pluralScorer) {
        if (patientVisits.isEmpty()) return null;
        List<QuestionAnswerHistory> items = new ArrayList<>();
        for (PatientVisit visit : patientVisits) {
            QuestionAnswerHistory item = new QuestionAnswerHistory();
            item.dateInMs = visit.getDateOfVisitInMs();
            item.answer = String.valueOf(new DecimalFormat("#0.##").format(
                    BodyEstimator.percentage(singularScorer.score(visit), pluralScorer.score(visit))
            ));
            items.add(item);
        }
        return items;
    }

    /**
     * Builds up to three history rows of prescription columns for the patient's other visits,
     * newest first, leaving out visit i. activityId is the Prescription property that holds a
     * visit id. The join keeps only visits whose primary key matches it, and the same property
     * then selects each visit's prescriptions. No matching visit gives null.
     */
    public final List<QuestionAnswerHistory> buildActivityReport(long patientId, Property activityId, long i) {
        QueryBuilder<PatientVisit> qb = PatientVisitRepo.getInstance().dao.queryBuilder();
        // The raw condition groups the visits by activity, one row per activity
        qb.where(PatientVisitDao.Properties.PatientId.eq(patientId),
                PatientVisitDao.Properties.Id.notEq(i), new WhereCondition.StringCondition("1 GROUP BY ACTIVITY_ID"));
        // The raw condition ends the WHERE clause with GROUP BY, and the leading "1" keeps it a
        // valid ANDed term. greenDAO then appends this ORDER BY and the LIMIT after the grouping.
        qb.orderDesc(PatientVisitDao.Properties.DateOfVisitInMs);
        qb.join(Prescription.class, activityId);
        qb.limit(3);
        List<PatientVisit> patientVisitList = qb.list();
        if (patientVisitList.isEmpty()) return null;
        List<QuestionAnswerHistory> items = new ArrayList<>();
        for (PatientVisit patientVisit : patientVisitList) {
            QuestionAnswerHistory item = new QuestionAnswerHistory();
            item.type = 1;
            item.dateInMs = patientVisit.getDateOfVisitInMs();

            QueryBuilder<Prescription> prescriptionQb = PrescriptionRepo.getInstance().dao.queryBuilder();
            prescriptionQb.where(activityId.eq(
                    patientVisit.getId()
            ));
            List<Prescription> prescriptions = prescriptionQb.list();
            // Each prescription adds one line to every column builder, so line k of each column
            // belongs to the same prescription. Null fields become "Others" for the form, empty
            // text, a 0.00 quantity or Rs.0.00 for the price.
            boolean isDexa = false;
            StringBuilder type = new StringBuilder();
            StringBuilder name = new StringBuilder();
            StringBuilder brand = new StringBuilder();
            StringBuilder qty = new StringBuilder();
            StringBuilder days = new StringBuilder();
            StringBuilder price = new StringBuilder();
            StringBuilder status = new StringBuilder();
            StringBuilder foundDeviceChange = new StringBuilder();
            for (Prescription prescription : prescriptions) {
                // A prescription with no quantity sets the flag. With no prescriptions the flag
                // stays false and every column is empty.
                isDexa = prescription.getQuantity() == null;

                type.append(DateUtils.padOrTruncate(prescription.getDosageFormName() ==
                        null ? "Others" : prescription.getDosageFormName(), 20, "")).append('\n');
                name.append(DateUtils.padOrTruncate(prescription.getProductName(), 20, "")).append('\n');
                brand.append(DateUtils.padOrTruncate(prescription.getCompanyName() ==
                        null ? "" : prescription.getCompanyName(), 20, "")).append('\n');
                qty.append(DateUtils.padOrTruncate(String.format(Locale.getDefault(), "%.2f",
                        prescription.getQuantity() ==
                                null ? 0.0F : prescription.getQuantity().floatValue()), 14, "")).append('\n');
                // Duration passes through DateUtils.millisToDays and prints as "<n> Days"; a null
                // duration gives a blank padded line.
                days.append(DateUtils.padOrTruncate(prescription.getDuration() == null ? "" : String.format(Locale.getDefault(), "%d Days",
                        DateUtils.millisToDays(prescription.getDuration())), 10, "")).append('\n');
                status.append(DateUtils.padOrTruncate(prescription.getStatus() == null ? "" : prescription.getStatus(), 20, "")).append('\n');
                price.append(DateUtils.padOrTruncate(String.valueOf(String.format(Locale.getDefault(), "Rs.%.2f",
                        prescription.getPrice() ==
                                null ? 0.0 : prescription.getPrice().doubleValue())), 20, "")).append('\n');
                // Only a stored true shows "Change of Device"; null or false gives a blank padded
                // line.
                foundDeviceChange.append(DateUtils.padOrTruncate((prescription.getFoundDeviceChange() !=
                        null &&
                        prescription.getFoundDeviceChange()) ? "Change of Device" : "", 20, "")).append('\n');
            }
            // Column layout depends on whether the last prescription had a quantity
            item.dosageText = isDexa ? type.toString() : name.toString();
            // With the flag set, the columns read form, product, days and status, with no price or
            // device. Otherwise they read product, company, quantity, days, price and device
            // change.
            item.productText = isDexa ? name.toString() : brand.toString();
            item.quantityText = isDexa ? days.toString() : qty.toString();
            item.durationText = isDexa ? status.toString() : days.toString();
            item.priceText = isDexa ? "" : price.toString();
            item.changeOfDeviceText = isDexa ? "" : foundDeviceChange.toString();

            items.add(item);
        }
        return items;
    }

    @Override
    public boolean sync(WeBaseEntity remoteObject, RemoteIdSetter<QuestionAnswer> setter) {
        return SyncHelper.sync(this, remoteObject, setter);
    }

    /**
     * Maps the activity type to a question-set key. Clinic, counselling and any unknown type share
     * the clinic set, and out_of_clinic splits on whether the patient is a dummy. The type must
     * not be null, as a switch on a null String throws NullPointerException.
     */
    public @QuestionSetValueDef String questionSetFor(@NonNull Activity activity, @NonNull Patient patient) {
        switch (activity.getType()) {
            case "clinic":
            case "counselling":
                return "clinic-and-counselling-activity-for-new-patient-adult-set";
            case "out_of_clinic":
                if (patient.getIsDummyPatient()) {
                    return "out-of-clinic-activity-pre-questionnaire-set";
                } else {
                    return "out-of-clinic-activity-set-for-all";
                }
            default:
                return "clinic-and-counselling-activity-for-new-patient-adult-set";
        }
    }

    /**
     * Appends one prescription as newline-terminated lines, using the same widths as
     * buildActivityReport. Unlike there, the duration and status lines are left out when those
     * fields are null. With no quantity the lines are prefix plus form, product, days and status.
     * Otherwise they are product, company, quantity, days, status, price and device change.
     */
    public final void appendPrescriptionLines(StringBuilder textToDisplay, Prescription prescription, String dosageFormPrefix) {

        boolean isDexa = prescription.getQuantity() == null;

        if (isDexa) {
            textToDisplay.append(DateUtils.padOrTruncate(
                    dosageFormPrefix + (prescription.getDosageFormName() ==
                            null ? "Others" : prescription.getDosageFormName())
                    , 20,
                    "")).append('\n');
        }
        textToDisplay.append(DateUtils.padOrTruncate(prescription.getProductName(), 20, "")).append('\n');
        if (!isDexa) {
            textToDisplay.append(
                    DateUtils.padOrTruncate(prescription.getCompanyName() ==
                            null ? "" : prescription.getCompanyName(), 20, "")).append('\n');
            textToDisplay.append(
                    DateUtils.padOrTruncate(String.format(Locale.getDefault(), "%.2f",
                            prescription.getQuantity() ==
                                    null ? 0.0F : prescription.getQuantity().floatValue()), 14, "")).append('\n');
        }
        if (prescription.getDuration() != null) {
            textToDisplay.append(DateUtils.padOrTruncate(String.format(Locale.getDefault(), "%d Days",
                    DateUtils.millisToDays(
                            prescription.getDuration())), 10, "")).append('\n');
        }
        if (prescription.getStatus() != null) {
            textToDisplay.append(DateUtils.padOrTruncate(prescription.getStatus(), 20, "")).append('\n');

        }
        if (!isDexa) {
            textToDisplay.append(
                    DateUtils.padOrTruncate(String.valueOf(String.format(Locale.getDefault(), "Rs.%.2f",
                            prescription.getPrice() ==
                                    null ? 0.0 : prescription.getPrice().doubleValue())), 20, "")).append('\n');
            textToDisplay.append(
                    DateUtils.padOrTruncate((prescription.getFoundDeviceChange() !=
                                    null && prescription.getFoundDeviceChange()) ?
                            "Change of Device" : "", 20, "")).append('\n');
        }
    }
}
