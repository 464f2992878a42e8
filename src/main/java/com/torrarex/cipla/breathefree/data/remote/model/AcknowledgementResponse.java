/*
 * Pairs a data type string with one AcknowledgementPacket that holds the code and ids; either may
 * be null until set.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class AcknowledgementResponse {
    private String dataType;
    private AcknowledgementPacket packet;

    public String getDataType() {
        return dataType;
    }

    public AcknowledgementPacket getPacket() {
        return packet;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setPacket(AcknowledgementPacket packet) {
        this.packet = packet;
    }
}
