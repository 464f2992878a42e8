/*
 * Flattens a product into plain values: ids and names for the product, its dosage form and its
 * company, plus mrp, pack size, type, duration, quantity and an ownership flag. It does not extend
 * WeBaseEntity, and every field is boxed, so each getter returns null until its setter is called.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeProductDocument {

    private Long productId;

    private String skuCode;

    private String productName;

    private String dosageFormName;

    /**
     * Dosage form and company are each kept as an id plus a name side by side, so the two can
     * disagree if only one of them is updated.
     */
    private Long dosageFormId;

    private Long companyId;

    private String companyName;

    private Double mrp;

    private Long packSize;

    private String productType;

    private Long duration;

    private Long quantity;

    /**
     * The accessors for this flag are named without its is prefix, so bean-style tools that derive
     * property names from getters see a different name from tools that map fields directly;
     * renaming either side changes what such a mapper reads.
     */
    private Boolean isCiplaOwnedCompany;

    public Boolean getCiplaOwnedCompany() {
        return isCiplaOwnedCompany;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getDosageFormId() {
        return dosageFormId;
    }

    public String getDosageFormName() {
        return dosageFormName;
    }

    public Long getDuration() {
        return duration;
    }

    public Double getMrp() {
        return mrp;
    }

    public Long getPackSize() {
        return packSize;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setCiplaOwnedCompany(Boolean ciplaOwnedCompany) {
        isCiplaOwnedCompany = ciplaOwnedCompany;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDosageFormId(Long dosageFormId) {
        this.dosageFormId = dosageFormId;
    }

    public void setDosageFormName(String dosageFormName) {
        this.dosageFormName = dosageFormName;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public void setPackSize(Long packSize) {
        this.packSize = packSize;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
