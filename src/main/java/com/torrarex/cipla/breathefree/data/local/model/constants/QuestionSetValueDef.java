/*
 * Lint annotation that limits a String to six QuestionSetValue names: the new and existing patient
 * sets for adult and pediatric clinic activity, plus both out-of-clinic sets.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({QuestionSetValue.CLINIC_ACTIVITY_WITH_EXISTING_PATIENT_ADULT_SET,
        QuestionSetValue.CLINIC_ACTIVITY_WITH_EXISTING_PATIENT_PEDIATRIC_SET,
        QuestionSetValue.CLINIC_ACTIVITY_WITH_NEW_PATIENT_ADULT_SET,
        QuestionSetValue.CLINIC_ACTIVITY_WITH_NEW_PATIENT_PEDIATRIC_SET,
        QuestionSetValue.OUT_OF_CLINIC_ACTIVITY_PRE_QUESTIONNAIRE_SET,
        QuestionSetValue.OUT_OF_CLINIC_ACTIVITY_SET_FOR_ALL
}) public @interface QuestionSetValueDef {
}
