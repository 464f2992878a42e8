package com.torrarex.cipla.breathefree.data.remote.model;

import d.f.c.s;

import java.io.Serializable;

/**
 * A typed request packet. Whether it can be Java-serialized also depends on the payload type s.
 */
public class PacketDTO implements Serializable {

    private String type;
    private String requestId;
    private s data;

    public s getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getType() {
        return type;
    }

    public void setData(s data) {
        this.data = data;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
