package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Count of patients of one type in an activity summary.
 */
public class WePatientTypeCount {

    /**
     * Primitive int: an absent count is 0, so a type with no patients still reads as 0.
     */
    private int count;
    private String type;

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(String type) {
        this.type = type;
    }
}
