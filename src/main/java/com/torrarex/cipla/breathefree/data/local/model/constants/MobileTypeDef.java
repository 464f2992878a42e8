/*
 * Annotation that limits a String to the two MobileType values under lint.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({MobileType.SMART_PHONE, MobileType.NORMAL_PHONE})
public @interface MobileTypeDef {
}
