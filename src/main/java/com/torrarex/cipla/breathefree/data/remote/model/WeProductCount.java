/*
 * Pairs a product name with an int unit count for a summary; a count that is never set stays 0.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Units of one product in an activity summary.
 */
public class WeProductCount {

    private String name;
    private int unit;

    public String getName() {
        return name;
    }

    public int getUnit() {
        return unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the count rather than adding to it.
     */
    public void setUnit(int unit) {
        this.unit = unit;
    }
}
