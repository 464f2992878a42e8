/*
 * Stores a speciality as a table row with local and remote ids, an active flag, a version number,
 * a name and a code. Each field has a plain getter and setter that check nothing.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A doctor's speciality, from the master data.
 */
public class Speciality implements TableEntity {

    private Long id;
    private Long remoteId;
    /**
     * active and version are primitives, so a new Speciality() starts inactive at version 0.
     */
    private boolean active;
    private int version;
    private String name;
    private String code;

    /**
     * Sets every field from its argument, in the order the fields are declared.
     */
    public Speciality(Long id, Long remoteId, boolean active, int version, String name, String code) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.name = name;
        this.code = code;
    }

    public Speciality() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
