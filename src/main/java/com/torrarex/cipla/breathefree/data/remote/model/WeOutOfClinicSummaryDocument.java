/*
 * Extends SummaryDocument with out-of-clinic figures, namely screened, suspected and total doctor
 * counts as int plus a WePatientDoctorDetail breakdown held by reference.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeOutOfClinicSummaryDocument extends SummaryDocument {
    private WePatientDoctorDetail patientDoctorDetail;
    /**
     * These counts are primitive int, so each defaults to 0, cannot be null and tops out at
     * 2147483647; nothing here checks them against the lists inside patientDoctorDetail.
     */
    private int screenedPatientCount;
    private int suspectedPatientCount;
    private int totalDoctorCount;

    public WePatientDoctorDetail getPatientDoctorDetail() {
        return patientDoctorDetail;
    }

    public int getScreenedPatientCount() {
        return screenedPatientCount;
    }

    public int getSuspectedPatientCount() {
        return suspectedPatientCount;
    }

    public int getTotalDoctorCount() {
        return totalDoctorCount;
    }

    public void setPatientDoctorDetail(WePatientDoctorDetail patientDoctorDetail) {
        this.patientDoctorDetail = patientDoctorDetail;
    }

    public void setScreenedPatientCount(int screenedPatientCount) {
        this.screenedPatientCount = screenedPatientCount;
    }

    public void setSuspectedPatientCount(int suspectedPatientCount) {
        this.suspectedPatientCount = suspectedPatientCount;
    }

    public void setTotalDoctorCount(int totalDoctorCount) {
        this.totalDoctorCount = totalDoctorCount;
    }
}
