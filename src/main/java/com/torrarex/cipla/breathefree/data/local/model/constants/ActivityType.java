/*
 * String keys for the three activity kinds: clinic, counselling and out-of-clinic.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface ActivityType {

    String CLINIC = "clinic";

    String COUNSELLING = "counselling";

    String OUT_OF_CLINIC = "out_of_clinic";
}
