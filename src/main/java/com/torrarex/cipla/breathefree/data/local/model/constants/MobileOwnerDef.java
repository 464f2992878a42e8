/*
 * Annotation that limits a String to the two MobileOwner values under lint.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

import androidx.annotation.StringDef;

@StringDef({MobileOwner.OWN_MOBILE_NUMBER, MobileOwner.OTHERS_MOBILE_NUMBER})
public @interface MobileOwnerDef {
}
