/*
 * Wraps a list of prescription documents in an object; the no-argument constructor leaves items
 * null, while the list constructor and setItems keep the caller's list itself, not a copy.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WePrescriptionDocumentHolder {

    private List<WePrescriptionDocument> items;

    public WePrescriptionDocumentHolder(){

    }

    public List<WePrescriptionDocument> getItems() {
        return items;
    }

    public void setItems(List<WePrescriptionDocument> items) {
        this.items = items;
    }

    public WePrescriptionDocumentHolder(List<WePrescriptionDocument> items) {
        this.items = items;
    }

}
