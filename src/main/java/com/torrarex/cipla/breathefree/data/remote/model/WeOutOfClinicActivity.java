/*
 * Records one out-of-clinic activity. It holds where it happened (hospital, town, location type),
 * what kind it was (type and yatraType), and who took part, as doctor and chemist lists plus one
 * single chemist. Details for other kinds of activity sit in a nested WeOutOfClinicOtherDocument.
 * The class only stores values, and no field is filled from another, so the code that sets the
 * list and single-item forms must keep them in step.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeOutOfClinicActivity {
    private String hospitalName;
    /**
     * isHospitalInvolved is a Boolean with three states, true, false and null for not given; using
     * it directly in an if unboxes it and throws NullPointerException when null.
     */
    private Boolean isHospitalInvolved;
    private String hospitalType;
    private String townName;
    private String locationType;
    private String type;
    /**
     * Doctors appear twice, as a WeDoctor list and as a WeDoctorDocument list; the two are
     * separate fields with their own accessors, and nothing copies one into the other.
     */
    private List<WeDoctor> doctorList;
    /**
     * chemist holds one chemist while chemists holds a list, and chemistId and chemistCode are
     * stored on their own; none of these four is derived from the others.
     */
    private WeChemistDocument chemist;
    private List<WeChemistDocument> chemists;
    private String name;
    private List<WeDoctorDocument> doctors;
    private Long chemistId;
    /**
     * doctorCount is a String, not a number, and is not kept equal to the size of either doctor
     * list. Parse it with Integer.parseInt before arithmetic, which throws NumberFormatException
     * on non-digit text.
     */
    private String doctorCount;
    private String chemistCode;
    private String yatraType;

    /**
     * Left null unless set, so readers must check it before reading the nested activity details.
     */
    private WeOutOfClinicOtherDocument outOfClinicOtherDocument;

    public WeChemistDocument getChemist() {
        return chemist;
    }

    public String getChemistCode() {
        return chemistCode;
    }

    public Long getChemistId() {
        return chemistId;
    }

    /**
     * Returns the stored list reference, which may be null; adding to it changes this activity.
     */
    public List<WeChemistDocument> getChemists() {
        return chemists;
    }

    public String getDoctorCount() {
        return doctorCount;
    }

    public List<WeDoctor> getDoctorList() {
        return doctorList;
    }

    public List<WeDoctorDocument> getDoctors() {
        return doctors;
    }

    /**
     * The accessors for isHospitalInvolved drop the "is" prefix, so the property pair is
     * getHospitalInvolved and setHospitalInvolved.
     */
    public Boolean getHospitalInvolved() {
        return isHospitalInvolved;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalType() {
        return hospitalType;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public WeOutOfClinicOtherDocument getOutOfClinicOtherDocument() {
        return outOfClinicOtherDocument;
    }

    public String getTownName() {
        return townName;
    }

    public String getType() {
        return type;
    }

    public String getYatraType() {
        return yatraType;
    }

    public void setChemist(WeChemistDocument chemist) {
        this.chemist = chemist;
    }

    public void setChemistCode(String chemistCode) {
        this.chemistCode = chemistCode;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setChemists(List<WeChemistDocument> chemists) {
        this.chemists = chemists;
    }

    public void setDoctorCount(String doctorCount) {
        this.doctorCount = doctorCount;
    }

    public void setDoctorList(List<WeDoctor> doctorList) {
        this.doctorList = doctorList;
    }

    public void setDoctors(List<WeDoctorDocument> doctors) {
        this.doctors = doctors;
    }

    public void setHospitalInvolved(Boolean hospitalInvolved) {
        isHospitalInvolved = hospitalInvolved;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalType(String hospitalType) {
        this.hospitalType = hospitalType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutOfClinicOtherDocument(WeOutOfClinicOtherDocument outOfClinicOtherDocument) {
        this.outOfClinicOtherDocument = outOfClinicOtherDocument;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYatraType(String yatraType) {
        this.yatraType = yatraType;
    }
}
