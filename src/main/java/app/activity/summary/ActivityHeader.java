package app.activity.summary;

/**
 * Header fields of an ActivityRecord for a clinic summary; date and totalDuration are in
 * milliseconds.
 */
public class ActivityHeader {
    /**
     * Boxed Long, so a header with no date or duration holds null rather than 0.
     */
    public Long date;
    public Long totalDuration;
    public String eduType;
    public String conductedBy;
    public String doctorName;
    public String clinicType;
    public String designation;
    public String doctorSpeciality;
    public String location;
}
