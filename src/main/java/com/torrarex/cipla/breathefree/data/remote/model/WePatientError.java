/*
 * Extends WeError with a WePatient payload, so an error result can carry the patient record it
 * concerns.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WePatientError extends WeError {
    private WePatient data;

    public WePatient getData() {
        return data;
    }

    public void setData(WePatient data) {
        this.data = data;
    }
}
