/*
 * Mutable holder for an educator's profile: code, name parts, gender, a boxed date of birth, an
 * educator type and contact fields (email and mobile number). Each field has a plain getter and
 * setter. Nothing here validates formats, so an email or a mobile number is kept exactly as it was
 * set.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Educator entity, received as "educator".
 */
public class WeEducator extends WeBaseEntity {

    private String code;
    /**
     * Null when the birth date is absent; unboxing it without a check throws a
     * NullPointerException.
     */
    private Long dateOfBirth;
    /**
     * Free string; WeUser has its own educatorType field, and nothing in this class ties the two
     * together.
     */
    private String educatorType;
    private String email;
    private String firstName;
    private String gender;
    private String lastName;
    private String middleName;
    /**
     * Held as a String, so leading zeros and a leading plus sign survive.
     */
    private String mobileNo;

    public String getCode() {
        return code;
    }

    public Long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEducatorType() {
        return educatorType;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateOfBirth(Long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEducatorType(String educatorType) {
        this.educatorType = educatorType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
