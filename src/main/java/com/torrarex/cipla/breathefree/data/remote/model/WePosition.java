/*
 * Holds a position's designation, employee, geographies, authority groups and parent and child
 * relation links; no accessors are declared.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WePosition extends WeBaseEntity {

    private String designation;

    private List<WePositionRel> childPositionRels;

    private List<WeAuthorityGroup> authorityGroups;

    private WeEmployee employee;

    private List<WeGeography> geographies;

    private WePositionRel parentPositionRel;
}
