/*
 * Serializable record that holds a doctor's code, id, name parts, salutation, specialty and
 * consent status as plain strings and a Long. WeDoctor, by contrast, nests objects such as contact
 * and specialty. Each accessor stores or returns its value unchanged, with no checks.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

public class WeDoctorDocument implements Serializable{

	private String doctorCode;
	private String doctorConsentStatus;
	private String doctorFirstName;
	/**
	 * Boxed Long, so a document without an id can carry null here.
	 */
	private Long doctorId;
	private String doctorLastName;
	private String doctorSalutation;
	private String doctorSpecialty;

	public String getDoctorCode() {
		return doctorCode;
	}

	public String getDoctorConsentStatus() {
		return doctorConsentStatus;
	}

	public String getDoctorFirstName() {
		return doctorFirstName;
	}

	public Long getDoctorId() {
		return doctorId;
	}

	public String getDoctorLastName() {
		return doctorLastName;
	}

	public String getDoctorSalutation() {
		return doctorSalutation;
	}

	/**
	 * The accessor pair for the doctorSpecialty field is spelled getDoctorSpecalty and
	 * setDoctorSpecalty, so callers must use that spelling.
	 */
	public String getDoctorSpecalty() {
		return doctorSpecialty;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDoctorConsentStatus(String doctorConsentStatus) {
		this.doctorConsentStatus = doctorConsentStatus;
	}

	public void setDoctorFirstName(String doctorFirstName) {
		this.doctorFirstName = doctorFirstName;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorLastName(String doctorLastName) {
		this.doctorLastName = doctorLastName;
	}

	public void setDoctorSalutation(String doctorSalutation) {
		this.doctorSalutation = doctorSalutation;
	}

	public void setDoctorSpecalty(String doctorSpecalty) {
		doctorSpecialty = doctorSpecalty;
	}
}
