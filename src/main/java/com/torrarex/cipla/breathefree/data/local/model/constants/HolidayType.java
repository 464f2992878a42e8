/*
 * Holiday kinds PUBLIC and WEEKLY_OFF, each value equal to its constant name.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface HolidayType {

    String PUBLIC = "PUBLIC";

    String WEEKLY_OFF = "WEEKLY_OFF";

}
