/*
 * Lint annotation that limits a String to the five CommonOptionType categories; it lists every
 * constant declared there.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({CommonOptionType.SMOKING_TYPE, CommonOptionType.END_ACTIVITY_REASON, CommonOptionType.TREATMENT_STATUS
        ,CommonOptionType.LOGOUT_STATUS, CommonOptionType.MIN_APP_VERSION})
public @interface CommonOptionTypeDef {
}
