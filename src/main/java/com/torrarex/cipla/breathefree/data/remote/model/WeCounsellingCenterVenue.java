/*
 * Carries a venue's code and venue type as two free strings on top of WeBaseEntity, with plain
 * accessors and no validation.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCounsellingCenterVenue extends WeBaseEntity {
	private String code;
	private String venueType;

	public String getCode() {
		return code;
	}

	public String getVenueType() {
		return venueType;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setVenueType(String venueType) {
		this.venueType = venueType;
	}
}
