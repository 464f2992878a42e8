/*
 * Holds a chemist type's code and display name with plain accessors; any shared fields come from
 * WeBaseEntity.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Chemist type master entity.
 */
public class WeChemistType extends WeBaseEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
