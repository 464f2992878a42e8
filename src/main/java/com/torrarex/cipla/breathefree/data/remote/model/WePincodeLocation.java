/*
 * Holds a pincode, its location name and a code, all as strings, with plain accessors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Pincode location master entity.
 */
public class WePincodeLocation extends WeBaseEntity {

    private String code;
    private String location;
    /**
     * A String rather than a number, so leading zeros are kept.
     */
    private String pincode;

    public String getCode() {
        return code;
    }

    public String getLocation() {
        return location;
    }

    public String getPincode() {
        return pincode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
