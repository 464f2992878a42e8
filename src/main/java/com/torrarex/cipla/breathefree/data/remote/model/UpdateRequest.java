/*
 * Carries the same password, times and token as a sync request plus two int version numbers, all
 * set in one constructor and each exposed through a getter and setter.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class UpdateRequest {
    /**
     * Kept as a char array rather than a String; the constructor, getter and setter pass the same
     * array reference through without copying.
     */
    private char[] zipPasswordSecret;
    /**
     * Boxed Long, so either time may be null, whereas the two versions are primitive ints that
     * default to 0.
     */
    private Long lastDifferentialTime;
    private Long lastAcknowledgmentTime;
    private String syncToken;
    /**
     * Any int is accepted for either version, and no ordering between previousVersion and
     * currentVersion is enforced here.
     */
    private int previousVersion;
    private int currentVersion;

    /**
     * Takes all six values by position; the two Long times sit next to each other, so swapping
     * them still compiles.
     */
    public UpdateRequest(char[] zipPasswordSecret, Long lastDifferentialTime, Long lastAcknowledgmentTime, String syncToken, int previousVersion, int currentVersion) {
        this.zipPasswordSecret = zipPasswordSecret;
        this.lastDifferentialTime = lastDifferentialTime;
        this.lastAcknowledgmentTime = lastAcknowledgmentTime;
        this.syncToken = syncToken;
        this.previousVersion = previousVersion;
        this.currentVersion = currentVersion;
    }

    public int getCurrentVersion()
    {
        return currentVersion;
    }

    public Long getLastAcknowledgmentTime()
    {
        return lastAcknowledgmentTime;
    }

    public Long getLastDifferentialTime()
    {
        return lastDifferentialTime;
    }

    public int getPreviousVersion()
    {
        return previousVersion;
    }

    public String getSyncToken()
    {
        return syncToken;
    }

    public char[] getZipPasswordSecret()
    {
        return zipPasswordSecret;
    }

    public void setCurrentVersion(int currentVersion)
    {
        this.currentVersion = currentVersion;
    }

    public void setLastAcknowledgmentTime(Long lastAcknowledgmentTime)
    {
        this.lastAcknowledgmentTime = lastAcknowledgmentTime;
    }

    public void setLastDifferentialTime(Long lastDifferentialTime)
    {
        this.lastDifferentialTime = lastDifferentialTime;
    }

    public void setPreviousVersion(int previousVersion)
    {
        this.previousVersion = previousVersion;
    }

    public void setSyncToken(String syncToken)
    {
        this.syncToken = syncToken;
    }

    public void setZipPasswordSecret(char[] zipPasswordSecret)
    {
        this.zipPasswordSecret = zipPasswordSecret;
    }
}
