/*
 * Entity wrapper holding one transit document, so a transit can travel wherever a WeBaseEntity is
 * expected.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeTransit extends WeBaseEntity {

    private WeTransitDocument transitDocument;

    public WeTransitDocument getTransitDocument() {
        return transitDocument;
    }

    public void setTransitDocument(WeTransitDocument transitDocument) {
        this.transitDocument = transitDocument;
    }
}
