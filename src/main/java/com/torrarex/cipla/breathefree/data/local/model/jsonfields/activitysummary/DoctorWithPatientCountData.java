/*
 * Per-doctor record holding identity fields plus a mutable visit counter; equality ignores the
 * counter, so one instance can stand for a doctor while its count grows.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary;

import java.util.Objects;

public class DoctorWithPatientCountData {
    private String doctorName;
    private Long doctorRemoteId;
    private Long doctorLocalId;
    private String doctorSpeciality;
    /**
     * Starts at 0 and changes only through the setter or increasePatientCountByOne.
     */
    private int patientsVisited;

    /**
     * Compares name, remote id, local id and speciality null-safely but not patientsVisited, so
     * two entries for the same doctor with counts 3 and 9 are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DoctorWithPatientCountData that = (DoctorWithPatientCountData) o;
        return Objects.equals(doctorName, that.doctorName) && Objects.equals(doctorRemoteId, that.doctorRemoteId) && Objects.equals(doctorLocalId, that.doctorLocalId) && Objects.equals(doctorSpeciality, that.doctorSpeciality);
    }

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

    public int getPatientsVisited() {
        return patientsVisited;
    }

    @Override
    public int hashCode() {
        // Hashes only name and local id, a subset of what equals checks, so equal objects always
        // share a hash; changing either field while the object is a hash key makes it unfindable.
        return Objects.hash(doctorName, doctorLocalId);
    }

    public void increasePatientCountByOne() {
        // Unbounded: at Integer.MAX_VALUE the add wraps to Integer.MIN_VALUE.
        this.patientsVisited += 1;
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

    public void setPatientsVisited(int patientsVisited) {
        this.patientsVisited = patientsVisited;
    }
}
