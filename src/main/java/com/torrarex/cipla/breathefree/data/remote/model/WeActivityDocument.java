/*
 * Describes one activity record: who took part (employee, attendee list), when (date, start and
 * end times), where (start and end coordinates, geography, pincode location), and a clinic,
 * counselling-center or out-of-clinic part, each with a summary document. Every field has a plain
 * getter and setter. The class does not tie the fields together or check which activity part is
 * filled, so callers decide that.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;
import java.util.List;

public class WeActivityDocument extends WeBaseEntity implements Serializable {

	/**
	 * Boxed Long, separate from the Integer version inherited from WeBaseEntity; either can be
	 * null on its own.
	 */
	private Long activityDocumentVersion;
	/**
	 * The name is kept as spelled; the getter returns the stored list reference, so changes made
	 * through it alter this document.
	 */
	private List<WeEmployeeDocument> attendiesList;
	private WeClinicActivity clinicActivity;
	/**
	 * The field is named counsellingCenterActivity but its type is WeCounsellingActivity; the
	 * getter and setter follow the field name.
	 */
	private WeCounsellingActivity counsellingCenterActivity;
	private WeCounsellingCenterSummaryDocument counsellingCenterSummaryDocument;
	/**
	 * The date and both date-times are boxed Longs, so an unset value reads back as null rather
	 * than zero.
	 */
	private Long dateOfActivity;
	private String deviceType;
	private WeDoctorClinicSummaryDocument doctorClinicSummaryDocument;
	private WeEmployeeDocument employee;
	private Long endDateTime;
	/**
	 * Coordinates are kept as Strings, so no numeric range is checked; the start pair and the end
	 * pair are stored side by side.
	 */
	private String endLatitude;
	private String endLongitude;
	private WeGeographyDocument geography;
	/**
	 * Typed as the document form of a pincode location, unlike WeChemist, which holds the entity
	 * form.
	 */
	private WePincodeLocationDocument location;
	/**
	 * Each of the three activity kinds has its own activity field and summary field; any mix of
	 * them may be non-null, since no setter clears the others.
	 */
	private WeOutOfClinicActivity outOfClinicActivity;
	private WeOutOfClinicSummaryDocument outOfClinicSummaryDocument;
	private String reasonToEndActivity;
	private Long startDateTime;
	private String startLatitude;
	private String startLongitude;
	/**
	 * Primitive int, so it defaults to 0 and cannot express an unset value, unlike the boxed
	 * fields around it.
	 */
	private int totalPatient;
	/**
	 * type and workType are free Strings; no set of allowed values is enforced here.
	 */
	private String type;
	private String workType;

	public Long getActivityDocumentVersion() {
		return activityDocumentVersion;
	}

	public List<WeEmployeeDocument> getAttendiesList() {
		return attendiesList;
	}

	public WeClinicActivity getClinicActivity() {
		return clinicActivity;
	}

	public WeCounsellingActivity getCounsellingCenterActivity() {
		return counsellingCenterActivity;
	}

	public WeCounsellingCenterSummaryDocument getCounsellingCenterSummaryDocument() {
		return counsellingCenterSummaryDocument;
	}

	public Long getDateOfActivity() {
		return dateOfActivity;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public WeDoctorClinicSummaryDocument getDoctorClinicSummaryDocument() {
		return doctorClinicSummaryDocument;
	}

	public WeEmployeeDocument getEmployee() {
		return employee;
	}

	public Long getEndDateTime() {
		return endDateTime;
	}

	public String getEndLatitude() {
		return endLatitude;
	}

	public String getEndLongitude() {
		return endLongitude;
	}

	public WeGeographyDocument getGeography() {
		return geography;
	}

	public WePincodeLocationDocument getLocation() {
		return location;
	}

	public WeOutOfClinicActivity getOutOfClinicActivity() {
		return outOfClinicActivity;
	}

	public WeOutOfClinicSummaryDocument getOutOfClinicSummaryDocument() {
		return outOfClinicSummaryDocument;
	}

	public String getReasonToEndActivity() {
		return reasonToEndActivity;
	}

	public Long getStartDateTime() {
		return startDateTime;
	}

	public String getStartLatitude() {
		return startLatitude;
	}

	public String getStartLongitude() {
		return startLongitude;
	}

	public int getTotalPatient() {
		return totalPatient;
	}

	public String getType() {
		return type;
	}

	public String getWorkType() {
		return workType;
	}

	public void setActivityDocumentVersion(Long activityDocumentVersion) {
		this.activityDocumentVersion = activityDocumentVersion;
	}

	public void setAttendiesList(List<WeEmployeeDocument> attendiesList) {
		this.attendiesList = attendiesList;
	}

	public void setClinicActivity(WeClinicActivity clinicActivity) {
		this.clinicActivity = clinicActivity;
	}

	public void setCounsellingCenterActivity(WeCounsellingActivity counsellingCenterActivity) {
		this.counsellingCenterActivity = counsellingCenterActivity;
	}

	public void setCounsellingCenterSummaryDocument(WeCounsellingCenterSummaryDocument counsellingCenterSummaryDocument) {
		this.counsellingCenterSummaryDocument = counsellingCenterSummaryDocument;
	}

	public void setDateOfActivity(Long dateOfActivity) {
		this.dateOfActivity = dateOfActivity;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDoctorClinicSummaryDocument(WeDoctorClinicSummaryDocument doctorClinicSummaryDocument) {
		this.doctorClinicSummaryDocument = doctorClinicSummaryDocument;
	}

	public void setEmployee(WeEmployeeDocument employee) {
		this.employee = employee;
	}

	public void setEndDateTime(Long endDateTime) {
		this.endDateTime = endDateTime;
	}

	public void setEndLatitude(String endLatitude) {
		this.endLatitude = endLatitude;
	}

	public void setEndLongitude(String endLongitude) {
		this.endLongitude = endLongitude;
	}

	public void setGeography(WeGeographyDocument geography) {
		this.geography = geography;
	}

	public void setLocation(WePincodeLocationDocument location) {
		this.location = location;
	}

	public void setOutOfClinicActivity(WeOutOfClinicActivity outOfClinicActivity) {
		this.outOfClinicActivity = outOfClinicActivity;
	}

	public void setOutOfClinicSummaryDocument(WeOutOfClinicSummaryDocument outOfClinicSummaryDocument) {
		this.outOfClinicSummaryDocument = outOfClinicSummaryDocument;
	}

	public void setReasonToEndActivity(String reasonToEndActivity) {
		this.reasonToEndActivity = reasonToEndActivity;
	}

	public void setStartDateTime(Long startDateTime) {
		this.startDateTime = startDateTime;
	}

	public void setStartLatitude(String startLatitude) {
		this.startLatitude = startLatitude;
	}

	public void setStartLongitude(String startLongitude) {
		this.startLongitude = startLongitude;
	}

	public void setTotalPatient(int totalPatient) {
		this.totalPatient = totalPatient;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

}
