/*
 * Day-portion strings: full day, half day, and first or second half, each equal to its name.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface DurationType {

    String FULL_DAY = "FULL_DAY";
    String HALF_DAY = "HALF_DAY";
    String FIRST_HALF = "FIRST_HALF";
    String SECOND_HALF = "SECOND_HALF";
}
