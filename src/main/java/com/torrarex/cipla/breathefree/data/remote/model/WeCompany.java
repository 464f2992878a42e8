/*
 * Company entity with a name and a nullable ownership flag; both constructors chain to the base
 * entity's.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeCompany extends WeBaseEntity {
    private Boolean isCiplaOwnedCompany;
    private String name;

    public WeCompany() {
        super();

    }

    /**
     * The getter and setter drop the is prefix of the field name.
     */
    public Boolean getCiplaOwnedCompany() {
        return isCiplaOwnedCompany;
    }

    public String getName() {
        return name;
    }

    public void setCiplaOwnedCompany(Boolean ciplaOwnedCompany) {
        isCiplaOwnedCompany = ciplaOwnedCompany;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Passes the ids and active flag to the base constructor, which leaves error and version null,
     * then sets the name and flag.
     */
    public WeCompany(Long serverId, Long clientId, Boolean active, String name, Boolean isCiplaOwnedCompany) {
        super(serverId, clientId, active);
        this.name = name;
        this.isCiplaOwnedCompany = isCiplaOwnedCompany;
    }
}
