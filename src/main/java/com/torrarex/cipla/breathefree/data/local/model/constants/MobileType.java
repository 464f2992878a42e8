/*
 * Phone kinds: smart phone or normal phone, each string equal to its name.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface MobileType {

    String SMART_PHONE = "SMART_PHONE";

    String NORMAL_PHONE = "NORMAL_PHONE";
}
