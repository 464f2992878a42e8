/*
 * Full chemist record built on the base entity: code and name, a contact person, structured
 * address and contact objects, a chemist type, initiation and closure dates, and a geography plus
 * a pincode location, each with a getter and setter. Unlike WeChemistDocument, it nests entity
 * objects rather than flat strings and carries the inherited id, version and error fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeChemist extends WeBaseEntity {

    /**
     * Held as a WeAddress object, whereas WeChemistDocument stores the address as a single String.
     */
    private WeAddress address;
    private WeChemistType chemistType;
    private String code;
    private WeContact contact;
    private String contactPerson;
    /**
     * Both dates are boxed Longs; a null value reads as not set, and no order between initiation
     * and closure is checked.
     */
    private Long dateOfClosure;
    private Long dateOfInitiation;
    private WeGeography geography;
    private String name;
    /**
     * Entity form of the pincode location; the document classes use WePincodeLocationDocument
     * instead.
     */
    private WePincodeLocation pincodeLocation;

    public WeAddress getAddress() {
        return address;
    }

    public WeChemistType getChemistType() {
        return chemistType;
    }

    public String getCode() {
        return code;
    }

    public WeContact getContact() {
        return contact;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public Long getDateOfClosure() {
        return dateOfClosure;
    }

    public Long getDateOfInitiation() {
        return dateOfInitiation;
    }

    public WeGeography getGeography() {
        return geography;
    }

    public String getName() {
        return name;
    }

    public WePincodeLocation getPincodeLocation() {
        return pincodeLocation;
    }

    public void setAddress(WeAddress address) {
        this.address = address;
    }

    public void setChemistType(WeChemistType chemistType) {
        this.chemistType = chemistType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContact(WeContact contact) {
        this.contact = contact;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setDateOfClosure(Long dateOfClosure) {
        this.dateOfClosure = dateOfClosure;
    }

    public void setDateOfInitiation(Long dateOfInitiation) {
        this.dateOfInitiation = dateOfInitiation;
    }

    public void setGeography(WeGeography geography) {
        this.geography = geography;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincodeLocation(WePincodeLocation pincodeLocation) {
        this.pincodeLocation = pincodeLocation;
    }
}
