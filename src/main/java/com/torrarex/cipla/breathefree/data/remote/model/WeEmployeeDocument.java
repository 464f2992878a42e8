/*
 * Serializable record of the employee who made an entry: code, id, name parts, gender and type.
 * Every field has a setter, but only employeeId has a getter, so the other fields can be written
 * through this class but not read back through it.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

/**
 * Identity of the employee who recorded an entry.
 */
public class WeEmployeeDocument implements Serializable {

    private String code;
    /**
     * Boxed Long, so an id that was never set is null rather than 0.
     */
    private Long employeeId;
    private String firstName;
    private String gender;
    private String lastName;
    private String middleName;
    private String type;

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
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

    public void setType(String type) {
        this.type = type;
    }
}
