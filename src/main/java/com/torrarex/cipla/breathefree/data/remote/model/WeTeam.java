/*
 * Read-only code and name of a team, plus whatever WeBaseEntity provides.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Team a product belongs to.
 */
public class WeTeam extends WeBaseEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
