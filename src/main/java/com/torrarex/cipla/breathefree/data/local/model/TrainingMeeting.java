/*
 * Stores a training or meeting entry as a table row: date, start date, work and meeting type,
 * place, duration, description and who it was with. It also holds a list of reasons and whole
 * chemist and doctor objects rather than their keys. Every member is a plain getter or setter, so
 * nothing is checked or derived here. Lists and objects passed in are kept by reference, so
 * changes the caller makes afterwards show through the getters.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import java.util.List;

/**
 * A training or meeting entered as a day's work; the chemist and doctor met are kept as JSON.
 */
public class TrainingMeeting implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    /**
     * Primitive int, so a new TrainingMeeting() starts at version 0.
     */
    private int version;
    /**
     * date and startDate are boxed Longs and may be null; this class fixes no unit for them.
     */
    private Long date;
    private String workType;
    private String location;
    private String comments;
    private String meetingType;
    /**
     * Kept as a string, so this class does no arithmetic on it.
     */
    private String duration;
    private String meetingWith;
    private String description;
    private Long startDate;
    /**
     * May be null, and getReason returns this same list object, not a copy.
     */
    private List<String> reason;
    /**
     * Held as whole objects rather than ids, so the row carries its own chemist and doctor data.
     */
    private Chemist chemist;
    private Doctor doctor;

    /**
     * Takes all sixteen fields in declaration order; the reason list and the chemist and doctor
     * objects are stored as given.
     */
    public TrainingMeeting(Long id, Long remoteId, boolean active, int version, Long date, String workType, String location, String comments, String meetingType, String duration, String meetingWith, String description, Long startDate, List<String> reason, Chemist chemist, Doctor doctor) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.date = date;
        this.workType = workType;
        this.location = location;
        this.comments = comments;
        this.meetingType = meetingType;
        this.duration = duration;
        this.meetingWith = meetingWith;
        this.description = description;
        this.startDate = startDate;
        this.reason = reason;
        this.chemist = chemist;
        this.doctor = doctor;
    }

    /**
     * Leaves every reference null, active false and version 0.
     */
    public TrainingMeeting() {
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

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getMeetingType() {
        return this.meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMeetingWith() {
        return this.meetingWith;
    }

    public void setMeetingWith(String meetingWith) {
        this.meetingWith = meetingWith;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public List<String> getReason() {
        return this.reason;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public Chemist getChemist() {
        return this.chemist;
    }

    public void setChemist(Chemist chemist) {
        this.chemist = chemist;
    }

    public Doctor getDoctor() {
        return this.doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }
}
