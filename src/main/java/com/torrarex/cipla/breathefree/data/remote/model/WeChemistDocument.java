/*
 * Flattened chemist view with a String address, code and name, a Long id and a pincode location
 * document; it does not extend WeBaseEntity, so it has no error, version or active fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeChemistDocument {

    private String address;
    private String chemistCode;
    /**
     * Boxed, so an absent id reads back as null rather than zero.
     */
    private Long chemistId;
    private String chemistName;
    private WePincodeLocationDocument location;


    public String getAddress() {
        return address;
    }

    public String getChemistCode() {
        return chemistCode;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public String getChemistName() {
        return chemistName;
    }

    public WePincodeLocationDocument getLocation() {
        return location;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChemistCode(String chemistCode) {
        this.chemistCode = chemistCode;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public void setLocation(WePincodeLocationDocument location) {
        this.location = location;
    }
}
