/*
 * Adds a single authority String to the base entity fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeAuthority extends WeBaseEntity {

    private String authority;


}
