/*
 * Describes a product entity with its name, type, SKU code, dosage form, company, division, team
 * and mrp, exposed through plain getters and setters.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeProduct extends WeBaseEntity{

    private String productName;

    private String productType;

    private String skuCode;

    /**
     * The nested references are stored as given; a product without them set returns null from each
     * of their getters.
     */
    private WeDosageForm dosageForm;

    private WeCompany company;

    /**
     * Primitive double, unlike the Double mrp in WeProductDocument: it starts at 0.0 and cannot be
     * null, so an unpriced product reads as 0.0 and cannot be told apart from a zero price.
     */
    private double mrp;

    private WeDivision division;

    private WeTeam team;

    public WeCompany getCompany() {
        return company;
    }

    public WeDivision getDivision() {
        return division;
    }

    public WeDosageForm getDosageForm() {
        return dosageForm;
    }

    public double getMrp() {
        return mrp;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public WeTeam getTeam() {
        return team;
    }

    public void setCompany(WeCompany company) {
        this.company = company;
    }

    public void setDivision(WeDivision division) {
        this.division = division;
    }

    public void setDosageForm(WeDosageForm dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setTeam(WeTeam team) {
        this.team = team;
    }
}
