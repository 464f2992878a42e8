/*
 * Adds one private designationName string to WeBaseEntity; the class declares no methods.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeDesignation extends WeBaseEntity {

	private String designationName;
}
