/*
 * Annotation that limits a String to the three ActivityType values when Android lint checks it.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({ActivityType.CLINIC, ActivityType.COUNSELLING, ActivityType.OUT_OF_CLINIC})
public @interface ActivityTypeDef {
}
