/*
 * Carries a speciality's code and name; the name can be set here, while the code has only a
 * getter.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Doctor speciality master entity.
 */
public class WeDoctorSpeciality extends WeBaseEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
