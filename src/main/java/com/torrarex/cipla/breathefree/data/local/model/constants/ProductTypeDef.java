/*
 * Annotation that limits a String to the two ProductType values under lint.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({ProductType.DRUG, ProductType.DEVICE})
public @interface ProductTypeDef {
}
