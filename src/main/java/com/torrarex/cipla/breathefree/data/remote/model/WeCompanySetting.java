/*
 * Company-wide settings entity: about text, admin and support emails, a support number and a user
 * manual file, each with a getter and setter.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCompanySetting extends WeBaseEntity {

    private String aboutUs;
    private String adminEmail;
    private String supportEmail;
    /**
     * Held as a String, so any digits, spacing or prefix are kept as given; no format is checked.
     */
    private String supportNumber;
    /**
     * A WeUserManualFile object that stays null until set.
     */
    private WeUserManualFile userManual;

    public String getAboutUs() {
        return aboutUs;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public WeUserManualFile getUserManual() {
        return userManual;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }

    public void setUserManual(WeUserManualFile userManual) {
        this.userManual = userManual;
    }
}
