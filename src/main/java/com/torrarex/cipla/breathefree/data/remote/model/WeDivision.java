/*
 * Read-only code and name pair; it has no setters and does not extend WeBaseEntity.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Division a product belongs to.
 */
public class WeDivision {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
