/*
 * Describes one trip entry: work type, date, from and to locations, duration, comments, the
 * employee document and a start date-time. It does not extend WeBaseEntity and is held by
 * WeTransit.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeTransitDocument {

    private String workType;

    /**
     * date and startDateTime are separate Longs and nothing ties them together, so either can be
     * set without the other.
     */
    private Long date;

    private String fromLocation;

    private String toLocation;

    /**
     * Duration is a String here, unlike the Long duration in the prescription and product
     * documents, so it cannot be summed or compared numerically without parsing.
     */
    private String duration;

    private String comments;

    /**
     * The employee is kept as a document object whose reference is stored exactly as passed to the
     * setter.
     */
    private WeEmployeeDocument employee;

    private Long startDateTime;

    public String getComments() {
        return comments;
    }

    public Long getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public WeEmployeeDocument getEmployee() {
        return employee;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public Long getStartDateTime() {
        return startDateTime;
    }

    public String getToLocation() {
        return toLocation;
    }

    public String getWorkType() {
        return workType;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmployee(WeEmployeeDocument employee) {
        this.employee = employee;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setStartDateTime(Long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
