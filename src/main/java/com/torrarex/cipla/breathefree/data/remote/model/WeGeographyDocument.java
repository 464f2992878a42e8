/*
 * Adds only a boxed Long geoId to WeBaseEntity, which may be null when unset.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeGeographyDocument extends WeBaseEntity {

	private Long geoId;

	public Long getGeoId() {
		return geoId;
	}

	public void setGeoId(Long geoId) {
		this.geoId = geoId;
	}
}
