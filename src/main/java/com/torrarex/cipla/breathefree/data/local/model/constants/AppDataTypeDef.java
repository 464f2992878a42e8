/*
 * Annotation that limits an annotated String to the three AppDataType keys under Android lint.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({AppDataType.IS_DATA_UPDATE_REQUIRED, AppDataType.PREVIOUS_VERSION, AppDataType.CURRENT_VERSION})
public @interface AppDataTypeDef {
}
