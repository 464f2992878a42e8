/*
 * Mutable questionnaire state for one visit, filled by PatientVisitPresenter.buildReport: answers
 * keyed by question and by section value, a progress counter per section, the section in view,
 * profile and treatment copies, and a modified flag. The mark and unmark methods change the
 * current section's counter, so currentSection must be set and present in sectionProgress before
 * they run.
 */
package app.questionnaire.listeners;

import androidx.collection.ArrayMap;

import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;

import app.questionnaire.sections.TreatmentAnswers;

import java.util.List;
import java.util.TreeSet;

public class VisitState {

    public ArrayMap<Question, QuestionAnswer> answersByQuestion;
    /**
     * Keyed by section value; the test section has an empty set, as its progress comes from
     * getRequiredTestCount.
     */
    public ArrayMap<String, TreeSet<QuestionAnswer>> answersBySection;
    public ArrayMap<QuestionSection, SectionProgress> sectionProgress;
    public QuestionSection currentSection;
    public List<QuestionSection> sections;
    public PatientVisit visit;
    public PatientProfile profile;
    public TreatmentAnswers treatment;
    public String reason;
    /**
     * Cleared by buildReport and set by the mark and unmark methods.
     */
    public boolean modified;

    /**
     * Adds one answered item to the current section with no upper bound against its total.
     */
    public void markCurrentSectionAnswered() {
        if (modified == false) {
            modified = true;
        }
        sectionProgress.get(currentSection).incrementAnswered();
    }

    /**
     * Lowers the current section's answered count by one but never below zero.
     */
    public void unmarkCurrentSectionAnswered() {
        if (modified == false) {
            modified = true;
        }
        final SectionProgress sectionProgress = this.sectionProgress.get(currentSection);
        if (sectionProgress.answeredCount != 0) {
            sectionProgress.answeredCount -= 1;
        }
    }

    /**
     * Counts 0 to 2 test groups: breathometer if a PEFR value exists or it is marked not required,
     * spirometer likewise; e.g. pre PEFR set and spirometer "pre_post_not_required" in any case
     * gives 2.
     */
    public final int getRequiredTestCount() {
        int totalTestCount = 0;

        if (profile.prePEFR != null || profile.postPEFR != null
                || (profile.breathometerTestRequired != null && profile.breathometerTestRequired.equalsIgnoreCase("PRE_POST_NOT_REQUIRED"))) {
            totalTestCount++;
        }

        if (profile.preFEV1 != null || profile.postFEV1 != null ||
                profile.preFVC != null || profile.postFVC != null ||
                profile.preFEF != null || profile.postFEF != null ||
                (profile.spirometerTestRequired != null && profile.spirometerTestRequired.equalsIgnoreCase("PRE_POST_NOT_REQUIRED"))) {
            totalTestCount++;
        }

        return totalTestCount;
    }

    public VisitState() {
        answersByQuestion = new ArrayMap<>();
        answersBySection = new ArrayMap<>();
        sectionProgress = new ArrayMap<>();
    }

    /**
     * Inner class, so instances are made through a VisitState instance, as in state.new
     * SectionProgress().
     */
    public class SectionProgress {
        public int answeredCount;
        public int totalCount;

        public SectionProgress() {
        }

        public void incrementAnswered() {
            this.answeredCount = this.answeredCount + 1;
        }

        public void incrementTotal() {
            this.totalCount = this.totalCount + 1;
        }

        /**
         * Presets the total, with answered starting at 0; buildReport uses this for the test
         * section's fixed total of 2.
         */
        public SectionProgress(int initialCount) {
            totalCount = initialCount;
        }
    }
}
