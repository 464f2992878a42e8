/*
 * Links one child position to one parent position as an entity.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WePositionRel extends WeBaseEntity {

    private WePosition childPosition;

    private WePosition parentPosition;
}
