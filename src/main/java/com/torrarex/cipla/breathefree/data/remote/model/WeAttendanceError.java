/*
 * Extends WeError with one WeAttendance payload, read and replaced through getData and setData.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeAttendanceError extends WeError {

    public WeAttendance getData() {
        return data;
    }

    public void setData(WeAttendance data) {
        this.data = data;
    }

    private WeAttendance data;
}
