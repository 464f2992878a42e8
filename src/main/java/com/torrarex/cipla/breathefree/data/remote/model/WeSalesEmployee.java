/*
 * Mutable holder for a sales employee: code, name parts, gender and a date of birth, each with a
 * plain getter and setter, plus whatever WeBaseEntity contributes. No field is validated or
 * normalised.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Sales employee, received as "salesEmployee".
 */
public class WeSalesEmployee extends WeBaseEntity {

    private String code;
    /**
     * Boxed Long, so a missing birth date is null; unboxing it without a check throws a
     * NullPointerException.
     */
    private Long dateOfBirth;
    private String firstName;
    /**
     * Free string; nothing in this class restricts its values.
     */
    private String gender;
    private String lastName;
    private String middleName;

    public String getCode() {
        return code;
    }

    public Long getDateOfBirth() {
        return dateOfBirth;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateOfBirth(Long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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
}
