/*
 * Orders question sections by ascending order value, for sorting section lists.
 */
package app.questionnaire.listeners;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;

import java.util.Comparator;

/**
 * Raw Comparator, so compare casts both arguments to QuestionSection and throws ClassCastException
 * for anything else.
 */
public final class QuestionSectionOrderComparator implements Comparator {
    public static final QuestionSectionOrderComparator INSTANCE = new QuestionSectionOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        QuestionSection questionSection = (QuestionSection) first;
        QuestionSection questionSection2 = (QuestionSection) second;
        if (questionSection.getOrder() < questionSection2.getOrder()) {
            return -1;
        }
        // Equal orders give 0, e.g. 3 vs 3; 5 vs 3 gives 1.
        return questionSection.getOrder() == questionSection2.getOrder() ? 0 : 1;
    }
}
