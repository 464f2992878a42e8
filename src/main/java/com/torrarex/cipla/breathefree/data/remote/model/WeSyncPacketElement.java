/*
 * Wraps one entity for a sync packet with a type string and a request id; data is typed as
 * WeBaseEntity, so any subclass, such as a visit or a transit, can be carried.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeSyncPacketElement {

    private String type;

    private WeBaseEntity data;

    private String requestId;

    public WeSyncPacketElement(){

    }

    public WeBaseEntity getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getType() {
        return type;
    }

    public void setData(WeBaseEntity data) {
        this.data = data;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets all three fields in one call; the no-argument constructor leaves each of them null.
     */
    public WeSyncPacketElement(String type, WeBaseEntity data, String requestId) {
        this.type = type;
        this.data = data;
        this.requestId = requestId;
    }
}
