/*
 * IntDef that limits an int to 1 or 2 from PrescriptionType, checked by Android lint.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.IntDef;

@IntDef({PrescriptionType.PREVIOUS_PRESCRIPTION, PrescriptionType.CURRENT_PRESCRIPTION})
public @interface PrescriptionTypeDef {
}
