/*
 * Embedded copy of a pincode location, identified by a Long id rather than a code; it does not
 * extend WeBaseEntity.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Pincode location as embedded in a document.
 */
public class WePincodeLocationDocument {

    /**
     * Boxed, so an id that was never set reads as null.
     */
    private Long id;
    private String location;
    private String pincode;

    public Long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
