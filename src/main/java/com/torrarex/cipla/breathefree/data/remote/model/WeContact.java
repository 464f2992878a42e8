/*
 * Contact details as four Strings: an email id, a landline, a primary phone and a second phone;
 * the class does not extend WeBaseEntity.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeContact {

    private String emailId;
    private String landlineNumber;
    /**
     * Only the field names separate the primary number from the second one; nothing checks that
     * the primary is set when phoneNumber2 is.
     */
    private String phoneNumber2;
    private String phoneNumberPrimary;

    public String getEmailId() {
        return emailId;
    }

    public String getLandlineNumber() {
        return landlineNumber;
    }

    public String getPhoneNumber2() {
        return phoneNumber2;
    }

    public String getPhoneNumberPrimary() {
        return phoneNumberPrimary;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public void setPhoneNumberPrimary(String phoneNumberPrimary) {
        this.phoneNumberPrimary = phoneNumberPrimary;
    }
}
