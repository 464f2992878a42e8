/*
 * Describes a geography node by code, name and a geoType string, with plain accessors;
 * WeGeographyRel pairs two of these as child and parent.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeGeography extends WeBaseEntity {
	private String code;
	private String geoType;
	private String name;

	public String getCode() {
		return code;
	}

	public String getGeoType() {
		return geoType;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setGeoType(String geoType) {
		this.geoType = geoType;
	}

	public void setName(String name) {
		this.name = name;
	}

}
