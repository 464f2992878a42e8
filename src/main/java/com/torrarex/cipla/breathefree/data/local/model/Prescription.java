/*
 * A plain record of one prescribed item on a patient visit. It holds the product, dosage form,
 * company and team names with their remote ids, plus quantity, price, duration, status, a change
 * date and a list of device changes. It has no DAO binding and no parcel support; callers fill it
 * through the constructor or the setters. Equality and hashing look at only six fields: quantity,
 * price, duration, product name, dosage form name and company name. Two prescriptions with
 * different ids, visits, types or status therefore count as the same item when those six match.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import com.torrarex.cipla.breathefree.data.local.model.constants.PrescriptionTypeDef;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;

import java.util.List;
import java.util.Objects;

public class Prescription implements TableEntity {

    private Long id;

    private boolean active;

    // if prescription has been added to some current patient visit
    private Long patientVisitIdForCurrentType;
    // if prescription has been added to some older patient visit
    private Long patientVisitIdForPreviousType;

    /**
     * setType stores any int without checking, so the PrescriptionTypeDef annotation is the only
     * marker of which values belong here.
     */
    @PrescriptionTypeDef
    private int type;

    /**
     * Boxed types let each of these stay null when not supplied. The no-arg constructor leaves
     * them all null, and the getters hand that null back unchanged.
     */
    private Float quantity;
    private Double price;
    private Long duration;
    private String productName;
    private Long productRemoteId;
    private String dosageFormName;
    private Long dosageFormRemoteId;
    private String companyName;
    private Long companyRemoteId;
    /**
     * Tri-state: null when unknown, separate from an explicit false.
     */
    private Boolean isCiplaOwnedCompany;
    private Boolean foundDeviceChange;
    private String teamName;
    private String teamCode;
    private Long teamRemoteId;

    private String status;

    /**
     * Primitive, so an unset date reads as 0 rather than null.
     */
    private long dateOfChange;

    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so changes made through either are seen by the other.
     */
    private List<ChangeOfDeviceJson> changeOfDeviceList;

    public Prescription(Long id, boolean active, Long patientVisitIdForCurrentType,
            Long patientVisitIdForPreviousType, int type, Float quantity, Double price,
            Long duration, String productName, Long productRemoteId,
            String dosageFormName, Long dosageFormRemoteId, String companyName,
            Long companyRemoteId, Boolean isCiplaOwnedCompany,
            Boolean foundDeviceChange, String teamName, String teamCode,
            Long teamRemoteId, String status, long dateOfChange,
            List<ChangeOfDeviceJson> changeOfDeviceList) {
        // Assigns every argument directly, with no validation and no copy of the list.
        this.id = id;
        this.active = active;
        this.patientVisitIdForCurrentType = patientVisitIdForCurrentType;
        this.patientVisitIdForPreviousType = patientVisitIdForPreviousType;
        this.type = type;
        this.quantity = quantity;
        this.price = price;
        this.duration = duration;
        this.productName = productName;
        this.productRemoteId = productRemoteId;
        this.dosageFormName = dosageFormName;
        this.dosageFormRemoteId = dosageFormRemoteId;
        this.companyName = companyName;
        this.companyRemoteId = companyRemoteId;
        this.isCiplaOwnedCompany = isCiplaOwnedCompany;
        this.foundDeviceChange = foundDeviceChange;
        this.teamName = teamName;
        this.teamCode = teamCode;
        this.teamRemoteId = teamRemoteId;
        this.status = status;
        this.dateOfChange = dateOfChange;
        this.changeOfDeviceList = changeOfDeviceList;
    }

    /**
     * Leaves id and every boxed field null, active false, and type and dateOfChange at 0.
     */
    public Prescription() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain Prescription.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Prescription that = (Prescription) o;
        // The negated OR is true only when all six fields match. Objects.equals treats two nulls
        // as equal. Float and Double equals compare bit patterns, so prices of 0.0 and -0.0 differ
        // while NaN equals NaN. For example, ids 1 and 2 that both have quantity 2.0, price 50.0,
        // duration 10 and the same product, dosage form and company are equal.
        return !(!Objects.equals(quantity, that.quantity) ||
                !Objects.equals(price, that.price) ||
                !Objects.equals(duration, that.duration) ||
                !Objects.equals(productName, that.productName) ||
                !Objects.equals(dosageFormName, that.dosageFormName) ||
                !Objects.equals(companyName, that.companyName));
    }

    public boolean getActive() {
        return active;
    }

    public List<ChangeOfDeviceJson> getChangeOfDeviceList() {
        return this.changeOfDeviceList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getCompanyRemoteId() {
        return companyRemoteId;
    }

    public long getDateOfChange() {
        return dateOfChange;
    }

    public String getDosageFormName() {
        return dosageFormName;
    }

    public Long getDosageFormRemoteId() {
        return dosageFormRemoteId;
    }

    public Long getDuration() {
        return duration;
    }

    public Boolean getFoundDeviceChange() {
        return foundDeviceChange;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsCiplaOwnedCompany() {
        return isCiplaOwnedCompany;
    }

    public Long getPatientVisitIdForCurrentType() {
        return patientVisitIdForCurrentType;
    }

    public Long getPatientVisitIdForPreviousType() {
        return patientVisitIdForPreviousType;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public Long getProductRemoteId() {
        return productRemoteId;
    }

    public Float getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public Long getTeamRemoteId() {
        return teamRemoteId;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals uses, so equal objects get equal hashes. Changing any
        // of them after the object is placed in a HashSet, or used as a HashMap key, leaves it
        // filed under its old hash, and lookups then miss it.
        return Objects.hash(quantity, price, duration, productName, dosageFormName, companyName);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setChangeOfDeviceList(List<ChangeOfDeviceJson> changeOfDeviceList) {
        this.changeOfDeviceList = changeOfDeviceList;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyRemoteId(Long companyRemoteId) {
        this.companyRemoteId = companyRemoteId;
    }

    public void setDateOfChange(long dateOfChange) {
        this.dateOfChange = dateOfChange;
    }

    public void setDosageFormName(String dosageFormName) {
        this.dosageFormName = dosageFormName;
    }

    public void setDosageFormRemoteId(Long dosageFormRemoteId) {
        this.dosageFormRemoteId = dosageFormRemoteId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFoundDeviceChange(Boolean foundDeviceChange) {
        this.foundDeviceChange = foundDeviceChange;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsCiplaOwnedCompany(Boolean isCiplaOwnedCompany) {
        this.isCiplaOwnedCompany = isCiplaOwnedCompany;
    }

    /**
     * The current-visit and previous-visit ids are set independently; nothing here stops both from
     * holding a value.
     */
    public void setPatientVisitIdForCurrentType(Long patientVisitIdForCurrentType) {
        this.patientVisitIdForCurrentType = patientVisitIdForCurrentType;
    }

    public void setPatientVisitIdForPreviousType(Long patientVisitIdForPreviousType) {
        this.patientVisitIdForPreviousType = patientVisitIdForPreviousType;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRemoteId(Long productRemoteId) {
        this.productRemoteId = productRemoteId;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamRemoteId(Long teamRemoteId) {
        this.teamRemoteId = teamRemoteId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
