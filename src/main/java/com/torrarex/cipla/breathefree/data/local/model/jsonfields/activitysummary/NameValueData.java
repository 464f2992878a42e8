package com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary;

import java.util.Objects;

/**
 * A running count under a name (a product, a patient type, a speciality), stored inside activity
 * summaries.
 */
public class NameValueData {
    private String name;
    /**
     * Starts at 0, so the first increment sets the count.
     */
    private int value;

    public NameValueData() {
    }

    public NameValueData(String name) {
        this.name = name;
    }

    /**
     * Accumulates rather than replaces: after increments of 2 and 3 the count is 5.
     */
    public void incrementValue(Integer value) {
        // The argument must not be null: unboxing a null Integer throws NullPointerException.
        this.value += value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Identity is the name alone, so the summary builder groups counts by name.
        return Objects.equals(name, ((NameValueData) o).name);
    }

    @Override
    public int hashCode() {
        // Hashes the name only, to match equals; renaming an instance held in a hash set or map
        // leaves it in the wrong bucket.
        return Objects.hash(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
