/*
 * Annotation that limits a String to the two HolidayType values under lint.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({HolidayType.PUBLIC, HolidayType.WEEKLY_OFF})
public @interface HolidayTypeDef {
}
