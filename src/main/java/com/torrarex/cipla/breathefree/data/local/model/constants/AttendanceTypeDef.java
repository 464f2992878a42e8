/*
 * Annotation that limits a String to the three AttendanceType values when lint checks it.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({AttendanceType.LEAVE, AttendanceType.PUBLIC_HOLIDAY, AttendanceType.WEEKLY_OFF})
public @interface AttendanceTypeDef {
}
