/*
 * Pairs one WeChemistDocument with a list of reason Strings; the class does not extend
 * WeBaseEntity, and the list is stored as given, not copied.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeChemistMeetingDocument {

    private WeChemistDocument chemist;
    private List<String> reason;

    public WeChemistDocument getChemist() {
        return chemist;
    }

    public List<String> getReason() {
        return reason;
    }

    public void setChemist(WeChemistDocument chemist) {
        this.chemist = chemist;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }
}
