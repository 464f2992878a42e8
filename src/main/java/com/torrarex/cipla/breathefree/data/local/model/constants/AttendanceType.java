/*
 * Strings for non-working attendance kinds: leave, public holiday and weekly off.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface AttendanceType {

    String LEAVE = "LEAVE";

    /**
     * The value is "HOLIDAY", not the constant's name.
     */
    String PUBLIC_HOLIDAY = "HOLIDAY";

    String WEEKLY_OFF = "WEEKLY_OFF";
}
