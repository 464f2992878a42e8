/*
 * Plain holder pairing an attendee's name with a code, with no validation, so either value may be
 * null or empty.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary;

public class Attendee {
    private String attendeeName;
    private String attendeeCode;

    public Attendee() {
    }

    public String getAttendeeCode() {
        return attendeeCode;
    }

    public String getAttendeeName() {
        return attendeeName;
    }

    public void setAttendeeCode(String attendeeCode) {
        this.attendeeCode = attendeeCode;
    }

    public void setAttendeeName(String attendeeName) {
        this.attendeeName = attendeeName;
    }

    /**
     * Takes the name first, then the code; swapping them still compiles because both are strings.
     */
    public Attendee(String attendeeName, String attendeeCode) {
        this.attendeeName = attendeeName;
        this.attendeeCode = attendeeCode;
    }
}
