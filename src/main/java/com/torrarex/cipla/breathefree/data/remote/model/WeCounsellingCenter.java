/*
 * Describes a counselling center as a WeBaseEntity subtype: its code and name, a venue, a
 * geography and a pincode location, a rental flag, and initiation and closure timestamps. Every
 * field is a reference type, so any of them may be null when never set. Every accessor passes the
 * value through unchanged.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCounsellingCenter extends WeBaseEntity {

	private String code;
	private WeCounsellingCenterVenue counsellingCenterVenue;
	/**
	 * Boxed Long, so a center with no closure recorded can hold null here instead of a zero value.
	 */
	private Long dateOfClosure;
	private Long dateOfInitiation;
	private WeGeography geography;
	private Boolean isRental;
	private String name;
	private WePincodeLocation pincodeLocation;

	public String getCode() {
		return code;
	}

	public WeCounsellingCenterVenue getCounsellingCenterVenue() {
		return counsellingCenterVenue;
	}

	public Long getDateOfClosure() {
		return dateOfClosure;
	}

	public Long getDateOfInitiation() {
		return dateOfInitiation;
	}

	public WeGeography getGeography() {
		return geography;
	}

	public String getName() {
		return name;
	}

	public WePincodeLocation getPincodeLocation() {
		return pincodeLocation;
	}

	/**
	 * Reads the isRental field as a Boolean; a caller that unboxes a null result into a boolean
	 * gets a NullPointerException.
	 */
	public Boolean getRental() {
		return isRental;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCounsellingCenterVenue(WeCounsellingCenterVenue counsellingCenterVenue) {
		this.counsellingCenterVenue = counsellingCenterVenue;
	}

	public void setDateOfClosure(Long dateOfClosure) {
		this.dateOfClosure = dateOfClosure;
	}

	public void setDateOfInitiation(Long dateOfInitiation) {
		this.dateOfInitiation = dateOfInitiation;
	}

	public void setGeography(WeGeography geography) {
		this.geography = geography;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPincodeLocation(WePincodeLocation pincodeLocation) {
		this.pincodeLocation = pincodeLocation;
	}

	public void setRental(Boolean isRental) {
		this.isRental = isRental;
	}

}
