/*
 * Ties a named clinic to its WeDoctor, with a venue, a geography and a pincode location. It also
 * carries its own primitive doctorClinicId alongside whatever WeBaseEntity provides. WeDoctor in
 * turn holds a list of these clinics, so a clinic and its doctor can refer to each other.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDoctorClinic  extends  WeBaseEntity{

    private String clinicName;
    /**
     * Back reference to the owning doctor; nothing in this class keeps it in step with that
     * doctor's clinic list.
     */
    private WeDoctor doctor;
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long doctorClinicId;
    private WeDoctorClinicVenue doctorClinicVenue;
    private WeGeography geography;
    private WePincodeLocation pinCodeLocation;

    public String getClinicName() {
        return clinicName;
    }

    public WeDoctor getDoctor() {
        return doctor;
    }

    public long getDoctorClinicId() {
        return doctorClinicId;
    }

    public WeDoctorClinicVenue getDoctorClinicVenue() {
        return doctorClinicVenue;
    }

    public WeGeography getGeography() {
        return geography;
    }

    public WePincodeLocation getPinCodeLocation() {
        return pinCodeLocation;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public void setDoctor(WeDoctor doctor) {
        this.doctor = doctor;
    }

    public void setDoctorClinicId(long doctorClinicId) {
        this.doctorClinicId = doctorClinicId;
    }

    public void setDoctorClinicVenue(WeDoctorClinicVenue doctorClinicVenue) {
        this.doctorClinicVenue = doctorClinicVenue;
    }

    public void setGeography(WeGeography geography) {
        this.geography = geography;
    }

    public void setPinCodeLocation(WePincodeLocation pinCodeLocation) {
        this.pinCodeLocation = pinCodeLocation;
    }
}
