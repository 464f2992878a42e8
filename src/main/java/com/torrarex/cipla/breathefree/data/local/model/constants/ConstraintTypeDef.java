/*
 * Annotation that limits a String to the three ConstraintType keys when Android lint checks it.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({ConstraintType.REQUIRED, ConstraintType.PATIENT_TYPE, ConstraintType.GROUPED})
public @interface ConstraintTypeDef {
}
