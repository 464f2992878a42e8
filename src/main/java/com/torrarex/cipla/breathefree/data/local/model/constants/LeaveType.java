/*
 * Leave durations whose strings equal DurationType's FIRST_HALF, SECOND_HALF and FULL_DAY.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface LeaveType {

    String FIRST_HALF = "FIRST_HALF";

    String SECOND_HALF = "SECOND_HALF";

    String FULL_DAY = "FULL_DAY";
}
