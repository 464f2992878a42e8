/*
 * Entity wrapper carrying one meeting document for a training meeting, null until set.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeTrainingMeeting extends WeBaseEntity {

    private WeMeetingDocument meeting;

    public WeMeetingDocument getMeeting() {
        return meeting;
    }

    public void setMeeting(WeMeetingDocument meeting) {
        this.meeting = meeting;
    }
}
