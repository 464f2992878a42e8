/*
 * Holds one patient's profile as a WeBaseEntity subclass. It covers name parts, gender,
 * occupation, contact numbers, smoking history, a geography, linked doctors and educators, and
 * several date values. Every method is plain field access, and the class keeps no rule between
 * fields. A caller that writes one form of a value, such as the birth date, must write its other
 * forms itself.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WePatient extends WeBaseEntity {
    /**
     * code and the name parts are Strings that default to null; no method here joins first, middle
     * and last name.
     */
    private String code;
    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private String occupation;
    /**
     * The birth date is stored twice, as separate year, month and day ints and as the long
     * birthDate, and no code here converts between them. Setting birthYear to 1990 leaves
     * birthDate unchanged.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDayOfMonth;
    /**
     * month and year are distinct from birthMonth and birthYear and are neither set from them nor
     * checked against them here.
     */
    private int month;
    private int year;
    /**
     * The phone fields are Strings, so leading zeros and a plus sign survive where a numeric type
     * would drop them.
     */
    private String landlineNumber;
    private String mobileNumber;
    private String phoneType;
    private String mobileNumberOwner;
    private String smokingHistory;
    /**
     * The doctor and educator lists are stored as the given references. Getters return the same
     * list, so adding to it changes this patient, and either list may be null.
     */
    private List<WeDoctor> associatedDoctorList;
    private List<WeEducator> associatedEducatorList;
    private WeGeography geography;
    /**
     * birthDate is a primitive long defaulting to 0, while lastVisitedDate is a boxed Long that
     * stays null until set; an unset birth date therefore reads 0, not null.
     */
    private long birthDate;
    private Long lastVisitedDate;
    /**
     * isDummy is a Boolean with three states; its accessors are named getDummy and setDummy,
     * without the "is" prefix.
     */
    private Boolean isDummy;

    public List<WeDoctor> getAssociatedDoctorList() {
        return associatedDoctorList;
    }

    public List<WeEducator> getAssociatedEducatorList() {
        return associatedEducatorList;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public int getBirthDayOfMonth() {
        return birthDayOfMonth;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public String getCode() {
        return code;
    }

    public Boolean getDummy() {
        return isDummy;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public WeGeography getGeography() {
        return geography;
    }

    public String getLandlineNumber() {
        return landlineNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getLastVisitedDate() {
        return lastVisitedDate;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileNumberOwner() {
        return mobileNumberOwner;
    }

    public int getMonth() {
        return month;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getSmokingHistory() {
        return smokingHistory;
    }

    public int getYear() {
        return year;
    }

    public void setAssociatedDoctorList(List<WeDoctor> associatedDoctorList) {
        this.associatedDoctorList = associatedDoctorList;
    }

    public void setAssociatedEducatorList(List<WeEducator> associatedEducatorList) {
        this.associatedEducatorList = associatedEducatorList;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthDayOfMonth(int birthDayOfMonth) {
        this.birthDayOfMonth = birthDayOfMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDummy(Boolean dummy) {
        isDummy = dummy;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGeography(WeGeography geography) {
        this.geography = geography;
    }

    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastVisitedDate(Long lastVisitedDate) {
        this.lastVisitedDate = lastVisitedDate;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobileNumberOwner(String mobileNumberOwner) {
        this.mobileNumberOwner = mobileNumberOwner;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setSmokingHistory(String smokingHistory) {
        this.smokingHistory = smokingHistory;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
