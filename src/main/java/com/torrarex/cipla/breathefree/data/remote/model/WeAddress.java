/*
 * Plain holder of two address lines with a getter and setter each; nothing validates them, so
 * either line may be null or empty.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Postal address lines of a chemist.
 */
public class WeAddress {

    private String addressLine1;
    private String addressLine2;

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }
}
