/*
 * Holds the three string fields of a token reply, each filled from the snake_case JSON key named
 * in its @SerializedName, and exposes them through getters only.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of oauth/token for both the password and the refresh grant.
 */
public class AuthResponse {

    /**
     * Gson matches on the annotation, so the field may be renamed while the key stays.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
