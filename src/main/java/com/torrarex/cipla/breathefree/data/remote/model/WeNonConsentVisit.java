/*
 * Carries the figures gathered on one visit: a doctor document, a product holder, free-text
 * comments, three business amounts held as Double, a set of patient and test counts held as Long,
 * and a linked activity. It extends WeBaseEntity and adds only accessors, and no method computes,
 * checks or relates one value to another. Every field is a boxed type or an object, so each starts
 * as null. That null is how an unfilled figure is told apart from a recorded zero.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeNonConsentVisit extends WeBaseEntity {

    /**
     * doctorDocument and products are held by reference, so the object passed to a setter is the
     * one later returned by its getter.
     */
    private WeDoctorDocument doctorDocument;
    private String additionalComments;
    private WePrescriptionDocumentHolder products;
    /**
     * The three business amounts are Double, so they can hold fractions; adding them carries
     * binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so round before comparing
     * or showing totals.
     */
    private Double ciplaRespiBusiness;
    private Double ciplaLeverageBusiness;
    private Double competitorBusiness;
    /**
     * The patient counts are independent fields: totalNoOfPatients is not computed from the
     * per-diagnosis counts, and newPatients plus oldPatients is not checked against it. Any caller
     * that needs them to agree must check that itself.
     */
    private Long screenedPatients;
    private Long suspectedPatients;
    private Long totalNoOfPatients;
    private Long asthmaPatients;
    private Long copdPatients;
    private Long allergicRhinitisPatients ;
    private Long asthmaAllergicRhinitisPatients;
    private Long otherDiagnosisPatients;
    private Long diagnosisNotLabelledPatients;
    private WeActivity activity;
    /**
     * The test and device counts are boxed Long like the patient counts, so an unset one reads as
     * null, not 0.
     */
    private Long ispiroTests;
    private Long breathometerTests;
    private Long noOfDevicesChanged;
    private Long newPatients;
    private Long oldPatients;
    private Long endOfActivity;

    /**
     * Returns the stored WeActivity reference, or null when none was set.
     */
    public WeActivity getActivity() {
        return activity;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public Long getAllergicRhinitisPatients() {
        return allergicRhinitisPatients;
    }

    public Long getAsthmaAllergicRhinitisPatients() {
        return asthmaAllergicRhinitisPatients;
    }

    public Long getAsthmaPatients() {
        return asthmaPatients;
    }

    public Long getBreathometerTests() {
        return breathometerTests;
    }

    /**
     * Returns null when the amount was never set; unboxing it to a double then throws
     * NullPointerException.
     */
    public Double getCiplaLeverageBusiness() {
        return ciplaLeverageBusiness;
    }

    public Double getCiplaRespiBusiness() {
        return ciplaRespiBusiness;
    }

    public Double getCompetitorBusiness() {
        return competitorBusiness;
    }

    public Long getCopdPatients() {
        return copdPatients;
    }

    public Long getDiagnosisNotLabelledPatients() {
        return diagnosisNotLabelledPatients;
    }

    public WeDoctorDocument getDoctorDocument() {
        return doctorDocument;
    }

    public Long getEndOfActivity() {
        return endOfActivity;
    }

    public Long getIspiroTests() {
        return ispiroTests;
    }

    public Long getNewPatients() {
        return newPatients;
    }

    public Long getNoOfDevicesChanged() {
        return noOfDevicesChanged;
    }

    public Long getOldPatients() {
        return oldPatients;
    }

    public Long getOtherDiagnosisPatients() {
        return otherDiagnosisPatients;
    }

    /**
     * Returns the stored holder itself, so edits made through it change this visit.
     */
    public WePrescriptionDocumentHolder getProducts() {
        return products;
    }

    public Long getScreenedPatients() {
        return screenedPatients;
    }

    public Long getSuspectedPatients() {
        return suspectedPatients;
    }

    /**
     * Returns null when unset; assigning the result to a primitive, as in long n =
     * getTotalNoOfPatients(), then throws NullPointerException.
     */
    public Long getTotalNoOfPatients() {
        return totalNoOfPatients;
    }

    /**
     * Stores the given reference without copying, so later changes to that activity object show
     * through this visit.
     */
    public void setActivity(WeActivity activity) {
        this.activity = activity;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }

    public void setAllergicRhinitisPatients(Long allergicRhinitisPatients) {
        this.allergicRhinitisPatients = allergicRhinitisPatients;
    }

    public void setAsthmaAllergicRhinitisPatients(Long asthmaAllergicRhinitisPatients) {
        this.asthmaAllergicRhinitisPatients = asthmaAllergicRhinitisPatients;
    }

    public void setAsthmaPatients(Long asthmaPatients) {
        this.asthmaPatients = asthmaPatients;
    }

    public void setBreathometerTests(Long breathometerTests) {
        this.breathometerTests = breathometerTests;
    }

    public void setCiplaLeverageBusiness(Double ciplaLeverageBusiness) {
        this.ciplaLeverageBusiness = ciplaLeverageBusiness;
    }

    public void setCiplaRespiBusiness(Double ciplaRespiBusiness) {
        this.ciplaRespiBusiness = ciplaRespiBusiness;
    }

    public void setCompetitorBusiness(Double competitorBusiness) {
        this.competitorBusiness = competitorBusiness;
    }

    public void setCopdPatients(Long copdPatients) {
        this.copdPatients = copdPatients;
    }

    public void setDiagnosisNotLabelledPatients(Long diagnosisNotLabelledPatients) {
        this.diagnosisNotLabelledPatients = diagnosisNotLabelledPatients;
    }

    public void setDoctorDocument(WeDoctorDocument doctorDocument) {
        this.doctorDocument = doctorDocument;
    }

    public void setEndOfActivity(Long endOfActivity) {
        this.endOfActivity = endOfActivity;
    }

    public void setIspiroTests(Long ispiroTests) {
        this.ispiroTests = ispiroTests;
    }

    public void setNewPatients(Long newPatients) {
        this.newPatients = newPatients;
    }

    public void setNoOfDevicesChanged(Long noOfDevicesChanged) {
        this.noOfDevicesChanged = noOfDevicesChanged;
    }

    public void setOldPatients(Long oldPatients) {
        this.oldPatients = oldPatients;
    }

    public void setOtherDiagnosisPatients(Long otherDiagnosisPatients) {
        this.otherDiagnosisPatients = otherDiagnosisPatients;
    }

    public void setProducts(WePrescriptionDocumentHolder products) {
        this.products = products;
    }

    public void setScreenedPatients(Long screenedPatients) {
        this.screenedPatients = screenedPatients;
    }

    public void setSuspectedPatients(Long suspectedPatients) {
        this.suspectedPatients = suspectedPatients;
    }

    public void setTotalNoOfPatients(Long totalNoOfPatients) {
        this.totalNoOfPatients = totalNoOfPatients;
    }
}
