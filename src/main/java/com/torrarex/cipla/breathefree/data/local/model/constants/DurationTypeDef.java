/*
 * Lint restriction that accepts FULL_DAY, FIRST_HALF or SECOND_HALF from DurationType.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({DurationType.FULL_DAY, DurationType.FIRST_HALF, DurationType.SECOND_HALF})
public @interface DurationTypeDef {
}
