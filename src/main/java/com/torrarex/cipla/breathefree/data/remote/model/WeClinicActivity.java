/*
 * The clinic part of an activity document: a clinic name, a venue type, a doctor document and a
 * doctor-clinic id, on top of the base entity fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeClinicActivity extends WeBaseEntity {


    private String clinicVenueType;
    private WeDoctorDocument doctor;
    /**
     * Kept beside the nested doctor document as a separate boxed id; nothing here checks that the
     * two agree.
     */
    private Long doctorClinicId;
    private String nameOfClinic;

    public String getClinicVenueType() {
        return clinicVenueType;
    }

    public WeDoctorDocument getDoctor() {
        return doctor;
    }

    public Long getDoctorClinicId() {
        return doctorClinicId;
    }

    public String getNameOfClinic() {
        return nameOfClinic;
    }

    public void setClinicVenueType(String clinicVenueType) {
        this.clinicVenueType = clinicVenueType;
    }

    public void setDoctor(WeDoctorDocument doctor) {
        this.doctor = doctor;
    }

    public void setDoctorClinicId(Long doctorClinicId) {
        this.doctorClinicId = doctorClinicId;
    }

    public void setNameOfClinic(String nameOfClinic) {
        this.nameOfClinic = nameOfClinic;
    }
}
