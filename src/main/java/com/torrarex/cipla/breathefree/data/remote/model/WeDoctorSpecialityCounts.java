/*
 * Pairs a doctorSpecialityType string with a primitive int count, which reads as 0 when never set;
 * the accessors do no checks.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDoctorSpecialityCounts {

    private int count;

    private String doctorSpecialityType;

    public int getCount() {
        return count;
    }

    public String getDoctorSpecialityType() {
        return doctorSpecialityType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDoctorSpecialityType(String doctorSpecialityType) {
        this.doctorSpecialityType = doctorSpecialityType;
    }
}
