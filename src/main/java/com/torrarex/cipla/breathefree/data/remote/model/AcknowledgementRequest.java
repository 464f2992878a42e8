/*
 * Groups a last acknowledgement time, a zip password held as a char array and a sync token into
 * one request object, all three set through the constructor.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class AcknowledgementRequest {

    // the last acknowledgement time for the request
    private Long lastAcknowledgmentTime;

    // the zip password
    private char[] zipPasswordSecret;

    /**
     * Unlike the other two fields, the sync token has no getter or setter here and is set only by
     * the constructor.
     */
    private String syncToken;

    public AcknowledgementRequest(char[] zipPasswordSecret, Long lastAcknowledgmentTime, String syncToken) {
        this.zipPasswordSecret = zipPasswordSecret;
        this.lastAcknowledgmentTime = lastAcknowledgmentTime;
        this.syncToken = syncToken;
    }

    public Long getLastAcknowledgmentTime() {
        return lastAcknowledgmentTime;
    }

    public char[] getZipPasswordSecret() {
        return zipPasswordSecret;
    }

    public void setLastAcknowledgmentTime(Long lastAcknowledgmentTime) {
        this.lastAcknowledgmentTime = lastAcknowledgmentTime;
    }

    public void setZipPasswordSecret(char[] zipPasswordSecret) {
        this.zipPasswordSecret = zipPasswordSecret;
    }
}
