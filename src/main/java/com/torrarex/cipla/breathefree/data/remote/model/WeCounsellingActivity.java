/*
 * The counselling-center part of an activity document: a center id, code, name and address,
 * initiation and closure dates, and a venue id and venue type, on top of the base entity fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCounsellingActivity extends WeBaseEntity {


    /**
     * The address is a single String here, as in WeChemistDocument, not a WeAddress object.
     */
    private String address;
    private String code;
    /**
     * counsellingCenterId and venueId are separate boxed ids, and either may be null independently
     * of the other.
     */
    private Long counsellingCenterId;
    private String counsellingCenterName;
    /**
     * Boxed Long dates; no order between initiation and closure is enforced.
     */
    private Long dateOfClosure;
    private Long dateOfInitiation;
    private Long venueId;
    private String venueType;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public Long getCounsellingCenterId() {
        return counsellingCenterId;
    }

    public String getCounsellingCenterName() {
        return counsellingCenterName;
    }

    public Long getDateOfClosure() {
        return dateOfClosure;
    }

    public Long getDateOfInitiation() {
        return dateOfInitiation;
    }

    public Long getVenueId() {
        return venueId;
    }

    public String getVenueType() {
        return venueType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCounsellingCenterId(Long counsellingCenterId) {
        this.counsellingCenterId = counsellingCenterId;
    }

    public void setCounsellingCenterName(String counsellingCenterName) {
        this.counsellingCenterName = counsellingCenterName;
    }

    public void setDateOfClosure(Long dateOfClosure) {
        this.dateOfClosure = dateOfClosure;
    }

    public void setDateOfInitiation(Long dateOfInitiation) {
        this.dateOfInitiation = dateOfInitiation;
    }

    public void setVenueId(Long venueId) {
        this.venueId = venueId;
    }

    public void setVenueType(String venueType) {
        this.venueType = venueType;
    }
}
