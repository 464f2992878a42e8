/*
 * Category names for option lists: smoking types, activity end reasons, treatment status, logout
 * status and minimum app version.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface CommonOptionType {

    String SMOKING_TYPE = "SMOKING_TYPE";

    String END_ACTIVITY_REASON = "END_ACTIVITY_REASON";

    String TREATMENT_STATUS = "TREATMENT_STATUS";

    String LOGOUT_STATUS = "LOGOUT_STATUS";

    String MIN_APP_VERSION = "MIN_APP_VERSION";
}
