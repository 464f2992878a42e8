/*
 * Mutable holder for a user's profile: code, name parts, gender, a boxed date of birth, an
 * educator type, contact fields, a list of WeGeography entries and a WeMedia profile image. Every
 * field except profileImage has both a getter and a setter; profileImage has only a getter. Values
 * are stored exactly as given, with no validation.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

/**
 * User entity, received as "userDetail"; the educator type selects the user type.
 */
public class WeUser extends WeBaseEntity {

    private String code;
    /**
     * Null when no birth date is present; unboxing it without a check throws.
     */
    private Long dateOfBirth;
    /**
     * Plain string with no enum behind it; nothing here normalises its case or whitespace, so a
     * comparison has to match the stored text.
     */
    private String educatorType;
    private String email;
    private String firstName;
    private String gender;
    /**
     * The list is kept by reference: setGeographies stores the caller's list and getGeographies
     * returns that same object, so a change made through either side is seen by both. It may be
     * null.
     */
    private List<WeGeography> geographies;
    private String lastName;
    private String middleName;
    /**
     * String, so leading zeros and a plus sign are kept.
     */
    private String mobileNo;
    /**
     * May be null; check it before calling getPath() for the image's S3 key.
     */
    private WeMedia profileImage;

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

    public List<WeGeography> getGeographies() {
        return geographies;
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

    public WeMedia getProfileImage() {
        return profileImage;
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

    public void setGeographies(List<WeGeography> geographies) {
        this.geographies = geographies;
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
