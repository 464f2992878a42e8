/*
 * Lowercase section keys for questionnaire steps: submit, symptoms, treatment, test, follow-up and
 * post-diagnosis.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface QuestionSectionValue {

    String SUBMIT_SECTION = "submit";

    String SYMPTOMS_SECTION = "symptoms";

    String TREATMENT_SECTION = "treatment";

    String TEST_SECTION = "test";

    /**
     * This key and post-diagnosis are hyphenated, so comparisons must use the exact string.
     */
    String FOLLOW_UP_SECTION = "follow-up";

    String POST_DIAGNOSIS = "post-diagnosis";

}
