/*
 * Question-set names for each mix of clinic or counselling activity, new or existing patient, and
 * pediatric or adult, plus two out-of-clinic sets.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface QuestionSetValue {

    String CLINIC_ACTIVITY_WITH_NEW_PATIENT_PEDIATRIC_SET =
            "clinic-and-counselling-activity-for-new-patient-pediatric-set";

    String CLINIC_ACTIVITY_WITH_NEW_PATIENT_ADULT_SET =
            "clinic-and-counselling-activity-for-new-patient-adult-set";

    String CLINIC_ACTIVITY_WITH_EXISTING_PATIENT_PEDIATRIC_SET =
            "clinic-and-counselling-activity-for-existing-patient-pediatric-set";

    String CLINIC_ACTIVITY_WITH_EXISTING_PATIENT_ADULT_SET =
            "clinic-and-counselling-activity-for-existing-patient-adult-set";

    /**
     * The four counselling constants hold exactly the same strings as the matching clinic
     * constants, so a stored set name cannot show which activity it came from; for example, both
     * new-patient pediatric constants equal
     * clinic-and-counselling-activity-for-new-patient-pediatric-set.
     */
    String COUNSELLING_CENTER_ACTIVITY_WITH_NEW_PATIENT_PEDIATRIC_SET =
            "clinic-and-counselling-activity-for-new-patient-pediatric-set";

    String COUNSELLING_CENTER_ACTIVITY_WITH_NEW_PATIENT_ADULT_SET =
            "clinic-and-counselling-activity-for-new-patient-adult-set";

    String COUNSELLING_CENTER_ACTIVITY_WITH_EXISTING_PATIENT_PEDIATRIC_SET =
            "clinic-and-counselling-activity-for-existing-patient-pediatric-set";

    String COUNSELLING_CENTER_ACTIVITY_WITH_EXISTING_PATIENT_ADULT_SET =
            "clinic-and-counselling-activity-for-existing-patient-adult-set";

    /**
     * The out-of-clinic values are not split by patient status or age group.
     */
    String OUT_OF_CLINIC_ACTIVITY_SET_FOR_ALL = "out-of-clinic-activity-set-for-all";

    String OUT_OF_CLINIC_ACTIVITY_PRE_QUESTIONNAIRE_SET = "out-of-clinic-activity-pre-questionnaire-set";

}
