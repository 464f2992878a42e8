/*
 * Holds a doctor's identity and contact details as public fields, with local and remote ids kept
 * apart.
 */
package app.activity.summary;

public class DoctorFields {
    public String doctorName;
    public String doctorSpeciality;
    public String doctorCode;
    public Long doctorLocalId;
    public String doctorRemoteName;
    public Long doctorRemoteId;
    public String doctorEmail;
    public String doctorPhone;
    public String doctorAddress;

}
