/*
 * Orders question sections by ascending order value; the summary uses it to sort its sections.
 */
package app.questionnaire.sections;

import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;

import java.util.Comparator;

public final class SectionOrderComparator implements Comparator {
    public static final SectionOrderComparator INSTANCE = new SectionOrderComparator();

    @Override
    public final int compare( Object obj, Object obj2) {
        QuestionSection questionSection = (QuestionSection) obj;
        QuestionSection questionSection2 = (QuestionSection) obj2;
        // Example: orders 3 and 5 give -1, orders 5 and 3 give 1, and equal orders give 0, so ties
        // keep their list order under a stable sort.
        if (questionSection.getOrder() < questionSection2.getOrder()) {
            return -1;
        }
        return questionSection.getOrder() == questionSection2.getOrder() ? 0 : 1;
    }
}
