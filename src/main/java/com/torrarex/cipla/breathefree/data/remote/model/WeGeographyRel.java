/*
 * Declares a child and a parent WeGeography, with no accessors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeGeographyRel extends WeBaseEntity {
	private WeGeography childGeography;
	private WeGeography parentWeGeography;
}
