/*
 * Holds one meeting record as a mutable bean whose fields are read and written only through paired
 * getters and setters. None of these accessors validates or derives a value. The scalar details
 * are Strings plus two Long values, date and startDateTime. The chemist meeting, doctor meeting
 * and employee are separate nested objects held by reference. Every field starts as null and stays
 * null until its setter is called, so readers must null-check each one before use.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeMeetingDocument {
    private String comments;
    private String meetingType;
    private String meetingWith;
    /**
     * date and startDateTime are boxed Long, so null marks a missing value rather than zero;
     * unboxing an unset one, as in long d = getDate(), throws NullPointerException.
     */
    private Long date;
    /**
     * duration is kept as a String, not a number, so any arithmetic on it needs parsing first, and
     * nothing here checks its format.
     */
    private String duration;
    private String workType;
    private String location;
    private String description;
    private Long startDateTime;

    /**
     * Both a chemist meeting slot and a doctor meeting slot exist, and nothing here requires
     * exactly one to be set, so either, both or neither may be null.
     */
    private WeChemistMeetingDocument chemistMeeting;
    private WeDoctorMeetingDocument doctorMeeting;
    /**
     * The setters store the given object reference as is, so later changes to a passed employee or
     * meeting object show through this record.
     */
    private WeEmployeeDocument employee;

    public WeChemistMeetingDocument getChemistMeeting() {
        return chemistMeeting;
    }

    public String getComments() {
        return comments;
    }

    public Long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public WeDoctorMeetingDocument getDoctorMeeting() {
        return doctorMeeting;
    }

    public String getDuration() {
        return duration;
    }

    public WeEmployeeDocument getEmployee() {
        return employee;
    }

    public String getLocation() {
        return location;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getMeetingWith() {
        return meetingWith;
    }

    public Long getStartDateTime() {
        return startDateTime;
    }

    public String getWorkType() {
        return workType;
    }

    public void setChemistMeeting(WeChemistMeetingDocument chemistMeeting) {
        this.chemistMeeting = chemistMeeting;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoctorMeeting(WeDoctorMeetingDocument doctorMeeting) {
        this.doctorMeeting = doctorMeeting;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmployee(WeEmployeeDocument employee) {
        this.employee = employee;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public void setMeetingWith(String meetingWith) {
        this.meetingWith = meetingWith;
    }

    public void setStartDateTime(Long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
