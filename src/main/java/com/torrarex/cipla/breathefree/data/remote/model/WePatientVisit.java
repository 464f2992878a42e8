/*
 * Carries one patient visit as a mutable record: the patient, the stated reason and status, a
 * doctor document, previous and current treatment lists wrapped in holders, the question answers,
 * test measurements and an activity. Each getter returns the stored reference as is and each
 * setter replaces it without checks, so any field may be null until set and callers share the
 * nested objects they pass in.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WePatientVisit extends WeBaseEntity {

    private WePatient patient;

    private String reason;

    private String patientStatus;

    private WeDoctorDocument doctorDocument;

    /**
     * Previous and current treatments use the same holder type, so the two prescription lists are
     * kept apart only by the field they sit in; calling the wrong setter would put one list in the
     * other's place without any error.
     */
    private WePrescriptionDocumentHolder previousTreatment;

    private WePrescriptionDocumentHolder currentTreatment;

    private WeQuestionAnswerDocumentHolder questionAnswers;

    private WeTestDataDocument testData;

    private WeActivity activity;

    /**
     * Boxed Long, so null means no date was set; unboxing it into a long in that state throws
     * NullPointerException.
     */
    private Long dateOfVisit;

    public WeActivity getActivity() {
        return activity;
    }

    public WePrescriptionDocumentHolder getCurrentTreatment() {
        return currentTreatment;
    }

    public Long getDateOfVisit() {
        return dateOfVisit;
    }

    public WeDoctorDocument getDoctorDocument() {
        return doctorDocument;
    }

    public WePatient getPatient() {
        return patient;
    }

    public String getPatientStatus() {
        return patientStatus;
    }

    public WePrescriptionDocumentHolder getPreviousTreatment() {
        return previousTreatment;
    }

    public WeQuestionAnswerDocumentHolder getQuestionAnswers() {
        return questionAnswers;
    }

    public String getReason() {
        return reason;
    }

    public WeTestDataDocument getTestData() {
        return testData;
    }

    public void setActivity(WeActivity activity) {
        this.activity = activity;
    }

    public void setCurrentTreatment(WePrescriptionDocumentHolder currentTreatment) {
        this.currentTreatment = currentTreatment;
    }

    public void setDateOfVisit(Long dateOfVisit) {
        this.dateOfVisit = dateOfVisit;
    }

    public void setDoctorDocument(WeDoctorDocument doctorDocument) {
        this.doctorDocument = doctorDocument;
    }

    public void setPatient(WePatient patient) {
        this.patient = patient;
    }

    public void setPatientStatus(String patientStatus) {
        this.patientStatus = patientStatus;
    }

    public void setPreviousTreatment(WePrescriptionDocumentHolder previousTreatment) {
        this.previousTreatment = previousTreatment;
    }

    public void setQuestionAnswers(WeQuestionAnswerDocumentHolder questionAnswers) {
        this.questionAnswers = questionAnswers;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTestData(WeTestDataDocument testData) {
        this.testData = testData;
    }
}
