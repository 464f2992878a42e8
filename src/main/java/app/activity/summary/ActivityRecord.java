/*
 * Groups a header with patient, doctor and team field sets.
 */
package app.activity.summary;

public class ActivityRecord {
    public ActivityHeader header;
    public PatientFields patient;
    public DoctorFields doctor;
    public TeamFields team;
}
