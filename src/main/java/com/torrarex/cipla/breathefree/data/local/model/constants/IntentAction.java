/*
 * Intent action strings for a logout alert and a refresh-token alert; only the second value keeps
 * the INTENT_ prefix.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public class IntentAction {
    public static final String INTENT_LOGOUT_ALERT = "LOGOUT_ALERT";
    public static final String INTENT_REFRESH_TOKEN_ALERT = "INTENT_REFRESH_TOKEN_ALERT";
}
