/*
 * Annotation that limits a String to the three LeaveType values when lint checks it.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({LeaveType.FIRST_HALF, LeaveType.SECOND_HALF, LeaveType.FULL_DAY})
public @interface LeaveTypeDef {
}
