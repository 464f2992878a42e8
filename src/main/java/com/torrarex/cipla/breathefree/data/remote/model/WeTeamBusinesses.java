package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Business amount of one team in an activity summary.
 */
public class WeTeamBusinesses {

    /**
     * A double, so amounts are binary fractions and sums may carry rounding error.
     */
    private double amount;
    private String name;

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }
}
