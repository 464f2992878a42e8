/*
 * Holds the fields of a sync request body: a password character array, two optional timestamps, a
 * token and a device id, filled by one of two constructors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class SyncRequest {

    private char[] zipPasswordSecret;
    private Long lastDifferentialTime;
    private Long lastAcknowledgmentTime;
    private String syncToken;
    private String uniqueDeviceId;

    /**
     * Sets only the password and device id, leaving both times and the token null.
     */
    public SyncRequest(char[] zipPasswordSecret, String uniqueDeviceId) {
        this.zipPasswordSecret = zipPasswordSecret;
        this.uniqueDeviceId = uniqueDeviceId;
    }

    public Long getLastDifferentialTime() {
        return lastDifferentialTime;
    }

    public char[] getZipPasswordSecret() {
        return zipPasswordSecret;
    }

    public void setLastDifferentialTime(Long lastDifferentialTime) {
        this.lastDifferentialTime = lastDifferentialTime;
    }

    public void setZipPasswordSecret(char[] zipPasswordSecret) {
        this.zipPasswordSecret = zipPasswordSecret;
    }

    /**
     * Sets the password, both times and the token, but leaves uniqueDeviceId null; the array is
     * stored by reference, so later edits by the caller show through here.
     */
    public SyncRequest(char[] zipPasswordSecret, Long lastDifferentialTime, Long lastAcknowledgmentTime, String syncToken) {
        this.zipPasswordSecret = zipPasswordSecret;
        this.lastDifferentialTime = lastDifferentialTime;
        this.lastAcknowledgmentTime = lastAcknowledgmentTime;
        this.syncToken = syncToken;
    }

}
