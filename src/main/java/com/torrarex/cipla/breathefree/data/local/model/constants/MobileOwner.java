/*
 * Strings telling whether a mobile number is the person's own or someone else's.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface MobileOwner {

    String OWN_MOBILE_NUMBER = "OWN_MOBILE_NUMBER";

    String OTHERS_MOBILE_NUMBER = "OTHERS_MOBILE_NUMBER";

}
