/*
 * Groups three lists that break down doctor and patient figures: counts per doctor speciality,
 * doctors that patients were referred to, and per-doctor detail with patient counts.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WePatientDoctorDetail {
    /**
     * Each list is stored and returned as the same reference, so it may be null when unset and
     * edits through a getter change this object. Nothing here sorts, copies or cross-checks the
     * three lists.
     */
    private List<WeDoctorSpecialityCounts> doctorSpecialityCounts;
    private List<WePatientReferredDoctors> patientReferredDoctors;
    private List<WeDoctorDetailAndPatientCounts> doctorDetailAndPatientCounts;

    public List<WeDoctorDetailAndPatientCounts> getDoctorDetailAndPatientCounts() {
        return doctorDetailAndPatientCounts;
    }

    public List<WeDoctorSpecialityCounts> getDoctorSpecialityCounts() {
        return doctorSpecialityCounts;
    }

    public List<WePatientReferredDoctors> getPatientReferredDoctors() {
        return patientReferredDoctors;
    }

    public void setDoctorDetailAndPatientCounts(List<WeDoctorDetailAndPatientCounts> doctorDetailAndPatientCounts) {
        this.doctorDetailAndPatientCounts = doctorDetailAndPatientCounts;
    }

    public void setDoctorSpecialityCounts(List<WeDoctorSpecialityCounts> doctorSpecialityCounts) {
        this.doctorSpecialityCounts = doctorSpecialityCounts;
    }

    public void setPatientReferredDoctors(List<WePatientReferredDoctors> patientReferredDoctors) {
        this.patientReferredDoctors = patientReferredDoctors;
    }
}
