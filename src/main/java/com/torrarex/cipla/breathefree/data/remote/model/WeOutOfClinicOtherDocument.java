/*
 * Holds the extra details of an out-of-clinic activity beyond the fixed fields of
 * WeOutOfClinicActivity. These are an activity type, the type and name of whom it was held with,
 * an attendee count, a description and a therapy name, all through plain accessors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeOutOfClinicOtherDocument {
    private String activityType;
    private String activityWithType;
    private String activityWithName;
    /**
     * totalAttendee is a primitive long, so it can never be null and reads as 0 when never set,
     * making an unset count look the same as zero attendees.
     */
    private long totalAttendee;
    private String description;
    private String therapyName;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityWithName() {
        return activityWithName;
    }

    public String getActivityWithType() {
        return activityWithType;
    }

    public String getDescription() {
        return description;
    }

    public String getTherapyName() {
        return therapyName;
    }

    public long getTotalAttendee() {
        return totalAttendee;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityWithName(String activityWithName) {
        this.activityWithName = activityWithName;
    }

    public void setActivityWithType(String activityWithType) {
        this.activityWithType = activityWithType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTherapyName(String therapyName) {
        this.therapyName = therapyName;
    }

    public void setTotalAttendee(long totalAttendee) {
        this.totalAttendee = totalAttendee;
    }
}
