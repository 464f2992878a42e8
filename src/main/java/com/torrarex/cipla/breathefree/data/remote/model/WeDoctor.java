/*
 * Describes a doctor as a WeBaseEntity subtype: name parts and salutation, a contact, a specialty,
 * an mslCode string, consent and approval status strings, a counselling-association flag, and a
 * list of WeDoctorClinic entries. Each setter stores the reference it is given, so a list passed
 * to setDoctorClinicList is shared rather than copied. Any later change made through the caller's
 * list also shows up through getDoctorClinicList.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeDoctor  extends  WeBaseEntity{

    private WeContact contact;
    /**
     * Starts as null rather than an empty list, so a caller must check for null before iterating
     * the result of getDoctorClinicList.
     */
    private List<WeDoctorClinic> doctorClinicList = null;
    private String doctorConsentStatus;
    private String firstName;
    private Boolean isAssociatedWithCounselling;
    private String lastName;
    private String middleName;
    private String mslCode;
    private String salutation;
    private WeDoctorSpeciality specialty;
    /**
     * approvalStatus and doctorConsentStatus are free strings; nothing here checks them against a
     * set of allowed values.
     */
    private String approvalStatus;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * Returns the boxed isAssociatedWithCounselling flag, which may be null; unboxing a null into
     * a boolean throws.
     */
    public Boolean getAssociatedWithCounselling() {
        return isAssociatedWithCounselling;
    }

    public WeContact getContact() {
        return contact;
    }

    public List<WeDoctorClinic> getDoctorClinicList() {
        return doctorClinicList;
    }

    public String getDoctorConsentStatus() {
        return doctorConsentStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMslCode() {
        return mslCode;
    }

    public String getSalutation() {
        return salutation;
    }

    public WeDoctorSpeciality getSpecialty() {
        return specialty;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setAssociatedWithCounselling(Boolean associatedWithCounselling) {
        isAssociatedWithCounselling = associatedWithCounselling;
    }

    public void setContact(WeContact contact) {
        this.contact = contact;
    }

    public void setDoctorClinicList(List<WeDoctorClinic> doctorClinicList) {
        this.doctorClinicList = doctorClinicList;
    }

    public void setDoctorConsentStatus(String doctorConsentStatus) {
        this.doctorConsentStatus = doctorConsentStatus;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMslCode(String mslCode) {
        this.mslCode = mslCode;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setSpecialty(WeDoctorSpeciality specialty) {
        this.specialty = specialty;
    }
}
