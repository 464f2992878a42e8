/*
 * Adds a WeCompany reference to the base entity fields.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeBrand extends WeBaseEntity {

    private WeCompany company;



}
