/*
 * Holds a patient's identity with one visit's id, date and note, plus a doctor id.
 */
package app.activity.summary;

public class PatientFields {
    public Long doctorId;
    public Long patientId;
    public String patientName;
    public String patientGender;
    public Long visitId;
    public String visitDate;
    public String visitNote;
}
