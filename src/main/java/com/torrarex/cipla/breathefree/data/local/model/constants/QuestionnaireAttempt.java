/*
 * Ascending int codes from 0 to 3 for questionnaire attempt requirements, from SINGLE_NO_ATTEMPT
 * up to ALL_ATTEMPT.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface QuestionnaireAttempt {

    int SINGLE_NO_ATTEMPT = 0;

    int COMPULSORY_NO_ATTEMPT = 1;

    int MINIMUM_ATTEMPT = 2;

    int ALL_ATTEMPT = 3;
}
