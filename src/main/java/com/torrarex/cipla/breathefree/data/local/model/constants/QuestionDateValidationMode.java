/*
 * Hyphenated mode strings for checking an entered date against today: strictly after, on or after,
 * strictly before, on or before, or any.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface QuestionDateValidationMode {

    String GREATER_THAN_TODAY = "greater-than-today";

    String GREATER_THAN_EQUAL_TO_TODAY = "greater-than-equal-to-today";

    String LESS_THAN_TODAY = "less-than-today";

    String LESS_THAN_EQUAL_TO_TODAY = "less-than-equal-to-today";

    String ANY = "any";
}
