/*
 * Flat record linking one patient, by code and name, to one doctor's name, speciality and ids,
 * with only getters and setters; it defines no equals or hashCode, so two instances compare by
 * identity.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary;

public class PatientDoctorInfo {
    private String patientCode;
    private String patientName;
    private String doctorName;
    private String doctorSpeciality;
    /**
     * The doctor is identified two ways, a local id and a remote id; both are boxed Long and may
     * be null, so unboxing either into a long would throw.
     */
    private Long doctorLocalId;
    private Long doctorRemoteId;

    public Long getDoctorLocalId() {
        return doctorLocalId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Long getDoctorRemoteId() {
        return doctorRemoteId;
    }

    public String getDoctorSpeciality() {
        return doctorSpeciality;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setDoctorLocalId(Long doctorLocalId) {
        this.doctorLocalId = doctorLocalId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorRemoteId(Long doctorRemoteId) {
        this.doctorRemoteId = doctorRemoteId;
    }

    public void setDoctorSpeciality(String doctorSpeciality) {
        this.doctorSpeciality = doctorSpeciality;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
