/*
 * Stores a trip as a table row with from and to locations, a date and a start date, a duration
 * string and comments, plus local and remote ids, an active flag and a version. Each field has one
 * plain getter and setter, and nothing is checked or derived.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A trip from one location to another, entered as a day's work.
 */
public class Transit implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    /**
     * Primitive int, so a new Transit() starts at version 0.
     */
    private int version;
    /**
     * date and startDate are boxed and may be null; this class fixes no unit for them.
     */
    private Long date;
    private String workType;
    /**
     * Both locations are free strings; nothing here checks that they differ or are non-empty.
     */
    private String fromLocation;
    private String toLocation;
    private String comments;
    /**
     * Kept as a string, so this class does no arithmetic on it.
     */
    private String duration;
    private Long startDate;

    /**
     * Takes all eleven fields in declaration order.
     */
    public Transit(Long id, Long remoteId, boolean active, int version, Long date, String workType, String fromLocation, String toLocation, String comments, String duration, Long startDate) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.date = date;
        this.workType = workType;
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
        this.comments = comments;
        this.duration = duration;
        this.startDate = startDate;
    }

    /**
     * Leaves every reference null, active false and version 0.
     */
    public Transit() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Long getDate() {
        return this.date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getWorkType() {
        return this.workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getFromLocation() {
        return this.fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getToLocation() {
        return this.toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Long getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }
}
