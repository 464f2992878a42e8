/*
 * Flat row that pairs a doctor's id, name and specialty with a patient count, and stands alone
 * without a WeBaseEntity parent.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDoctorDetailAndPatientCounts {

    private Long doctorId;

    private String doctorName;

    private String doctorSpecilaity;

    /**
     * Primitive int, so a missing count reads as 0, while doctorId is a boxed Long that can be
     * null.
     */
    private int patientCount;

    public Long getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorSpecilaity() {
        return doctorSpecilaity;
    }

    public int getPatientCount() {
        return patientCount;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorSpecilaity(String doctorSpecilaity) {
        this.doctorSpecilaity = doctorSpecilaity;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }
}
