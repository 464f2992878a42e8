/*
 * Lint annotation that limits a String to the six QuestionSectionValue keys; every constant
 * declared there is listed, so a new section must be added in both places.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({QuestionSectionValue.SUBMIT_SECTION, QuestionSectionValue.SYMPTOMS_SECTION, QuestionSectionValue.TREATMENT_SECTION
        ,QuestionSectionValue.TEST_SECTION, QuestionSectionValue.FOLLOW_UP_SECTION, QuestionSectionValue.POST_DIAGNOSIS})
public @interface QuestionSectionValueDef {
}
