/*
 * Holds a summary on top of WeBaseEntity: patient counts, a rating string, business amounts split
 * several ways, and lists of per-team business, product counts, device changes and patient-type
 * counts. Every value has a plain getter and setter and is stored as given.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class SummaryDocument extends WeBaseEntity {
    /**
     * The three patient counts are primitive ints, so each reads 0 when never set rather than
     * null.
     */
    private int newPatientCount;
    private int oldPatientCount;
    private int totalPatientCount;
    /**
     * The rating is kept as text, not as a number.
     */
    private String rating;
    /**
     * The four business amounts are boxed Doubles, so unlike the counts each may be null when
     * unset, and arithmetic on them must check for null first.
     */
    private Double ciplaBusinessAmount;
    private Double nonCiplaBusinessAmount;
    private Double totalBusinessAmount;
    private Double otherBusinessAmount;
    /**
     * Each list field is null until set, and the setters keep the caller's list itself rather than
     * a copy.
     */
    private List<WeTeamBusinesses> teamBusinesses;
    /**
     * Both product lists use WeProductCount, so the same element type serves both sides of the
     * split.
     */
    private List<WeProductCount> ciplaProducts;
    private List<WeProductCount> nonCiplaProducts;
    private List<WeDeviceChanges> deviceChanges;
    private List<WePatientTypeCount> patientTypeCounts;


    public Double getCiplaBusinessAmount() {
        return ciplaBusinessAmount;
    }

    public List<WeProductCount> getCiplaProducts() {
        return ciplaProducts;
    }

    public List<WeDeviceChanges> getDeviceChanges() {
        return deviceChanges;
    }

    public int getNewPatientCount() {
        return newPatientCount;
    }

    public Double getNonCiplaBusinessAmount() {
        return nonCiplaBusinessAmount;
    }

    public List<WeProductCount> getNonCiplaProducts() {
        return nonCiplaProducts;
    }

    public int getOldPatientCount() {
        return oldPatientCount;
    }

    public Double getOtherBusinessAmount() {
        return otherBusinessAmount;
    }

    public List<WePatientTypeCount> getPatientTypeCounts() {
        return patientTypeCounts;
    }

    public String getRating() {
        return rating;
    }

    public List<WeTeamBusinesses> getTeamBusinesses() {
        return teamBusinesses;
    }

    public Double getTotalBusinessAmount() {
        return totalBusinessAmount;
    }

    /**
     * The total is its own field and is not computed from the new and old counts; for example, it
     * can hold 10 while new and old hold 3 and 4.
     */
    public int getTotalPatientCount() {
        return totalPatientCount;
    }

    public void setCiplaBusinessAmount(Double ciplaBusinessAmount) {
        this.ciplaBusinessAmount = ciplaBusinessAmount;
    }

    public void setCiplaProducts(List<WeProductCount> ciplaProducts) {
        this.ciplaProducts = ciplaProducts;
    }

    public void setDeviceChanges(List<WeDeviceChanges> deviceChanges) {
        this.deviceChanges = deviceChanges;
    }

    public void setNewPatientCount(int newPatientCount) {
        this.newPatientCount = newPatientCount;
    }

    public void setNonCiplaBusinessAmount(Double nonCiplaBusinessAmount) {
        this.nonCiplaBusinessAmount = nonCiplaBusinessAmount;
    }

    public void setNonCiplaProducts(List<WeProductCount> nonCiplaProducts) {
        this.nonCiplaProducts = nonCiplaProducts;
    }

    public void setOldPatientCount(int oldPatientCount) {
        this.oldPatientCount = oldPatientCount;
    }

    public void setOtherBusinessAmount(Double otherBusinessAmount) {
        this.otherBusinessAmount = otherBusinessAmount;
    }

    public void setPatientTypeCounts(List<WePatientTypeCount> patientTypeCounts) {
        this.patientTypeCounts = patientTypeCounts;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTeamBusinesses(List<WeTeamBusinesses> teamBusinesses) {
        this.teamBusinesses = teamBusinesses;
    }

    public void setTotalBusinessAmount(Double totalBusinessAmount) {
        this.totalBusinessAmount = totalBusinessAmount;
    }

    public void setTotalPatientCount(int totalPatientCount) {
        this.totalPatientCount = totalPatientCount;
    }
}
