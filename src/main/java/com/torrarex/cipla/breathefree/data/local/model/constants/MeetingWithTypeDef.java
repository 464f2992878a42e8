/*
 * Lint annotation that limits a String to the four MeetingWithType values; it lists every constant
 * declared there.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({MeetingWithType.INTERNAL, MeetingWithType.CHEMIST_MEETING, MeetingWithType.DOCTOR_MEETING
        ,MeetingWithType.OTHER})
public @interface MeetingWithTypeDef {
}
