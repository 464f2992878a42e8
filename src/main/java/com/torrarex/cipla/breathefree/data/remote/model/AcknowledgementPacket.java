/*
 * Carries one acknowledgement result: an int code, which reads 0 unless set, and a remote id and a
 * client id that may each be null.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class AcknowledgementPacket {
    private int code;
    private Long remoteId;
    private Long clientId;

    public Long getClientId() {
        return clientId;
    }

    public int getCode() {
        return code;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }
}
