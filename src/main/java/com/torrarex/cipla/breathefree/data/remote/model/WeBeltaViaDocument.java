/*
 * Serializable record that pairs two WeEmployeeDocument references, employee and beltaViaWith,
 * with a long date and a free-text workType string. It has getters and setters only and does no
 * validation.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

public class WeBeltaViaDocument implements Serializable {

    /**
     * A primitive long, so an unset date reads as 0 rather than null, unlike the boxed Long
     * timestamps in the neighbouring models.
     */
    private long date;
    private WeEmployeeDocument employee;
    private WeEmployeeDocument beltaViaWith;
    private String workType;

    public long getDate() {
        return date;
    }

    public WeEmployeeDocument getEmployee() {
        return employee;
    }

    public WeEmployeeDocument getBeltaViaWith() {
        return beltaViaWith;
    }

    public String getWorkType() {
        return workType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEmployee(WeEmployeeDocument employee) {
        this.employee = employee;
    }

    public void setBeltaViaWith(WeEmployeeDocument beltaViaWith) {
        this.beltaViaWith = beltaViaWith;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
