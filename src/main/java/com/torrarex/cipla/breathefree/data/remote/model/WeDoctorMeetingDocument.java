/*
 * Wraps one WeDoctorDocument reference, read and written through a plain getter and setter.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDoctorMeetingDocument {
	private WeDoctorDocument doctor;

	public WeDoctorDocument getDoctor() {
		return doctor;
	}

	public void setDoctor(WeDoctorDocument doctor) {
		this.doctor = doctor;
	}

}
