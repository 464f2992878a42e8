/*
 * Mutable holder recording a device change: the earlier device document, its company and a count,
 * each read and written only through plain getters and setters.
 */
package com.torrarex.cipla.breathefree.data.local.model.jsonfields;

import com.torrarex.cipla.breathefree.data.remote.model.WeCompany;
import com.torrarex.cipla.breathefree.data.remote.model.WeProductDocument;

public class ChangeOfDeviceJson {

    private WeProductDocument deviceFrom;

    private WeCompany companyFrom;

    /**
     * Defaults to 0 until setCount is called; deviceFrom and companyFrom stay null until they are
     * set.
     */
    private int count;

    public WeCompany getCompanyFrom() {
        return companyFrom;
    }

    public int getCount() {
        return count;
    }

    public WeProductDocument getDeviceFrom() {
        return deviceFrom;
    }

    public void setCompanyFrom(WeCompany companyFrom) {
        this.companyFrom = companyFrom;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceFrom(
            WeProductDocument deviceFrom) {
        this.deviceFrom = deviceFrom;
    }
}
