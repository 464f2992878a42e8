/*
 * Describes one occupation entry as a WeBaseEntity subclass with a code, a display name and an int
 * sequenceOrder, each set and read through plain accessors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeOccupation extends WeBaseEntity {
    private String code;
    /**
     * sequenceOrder is a primitive int, so an entry never given one reads as 0 and ties with any
     * entry explicitly given 0.
     */
    private int sequenceOrder;
    private String occupationName;

    public String getCode() {
        return code;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public int getSequenceOrder() {
        return sequenceOrder;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setSequenceOrder(int sequenceOrder) {
        this.sequenceOrder = sequenceOrder;
    }
}
