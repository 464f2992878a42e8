package com.torrarex.cipla.breathefree.data.remote.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * A typed request packet. Whether it can be Java-serialized also depends on the payload type JsonObject.
 */
public class PacketDTO implements Serializable {

    private String type;
    private String requestId;
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getType() {
        return type;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
