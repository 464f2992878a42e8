/*
 * Extends SummaryDocument with one WePatientDoctorDetail reference, which the getter and setter
 * read and write without checks.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCounsellingCenterSummaryDocument extends SummaryDocument{
	
	private WePatientDoctorDetail patientDoctorDetail;

	public WePatientDoctorDetail getPatientDoctorDetail() {
		return patientDoctorDetail;
	}

	public void setPatientDoctorDetail(WePatientDoctorDetail patientDoctorDetail) {
		this.patientDoctorDetail = patientDoctorDetail;
	}
	
	

}
