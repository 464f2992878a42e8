/*
 * Holds only a venue type string on top of WeBaseEntity, read and written through one plain
 * accessor pair.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDoctorClinicVenue extends WeBaseEntity {
    private String venueType;

    public String getVenueType() {
        return venueType;
    }

    public void setVenueType(String venueType) {
        this.venueType = venueType;
    }
}
