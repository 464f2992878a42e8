/*
 * Pairs a geography and a pincode location on top of the base entity fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeActivityLocation extends WeBaseEntity {

    private WeGeography geography;
    private WePincodeLocation pincodeLocation;

}
