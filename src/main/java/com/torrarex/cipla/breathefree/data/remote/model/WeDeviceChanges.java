package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Count of device changes for one product in an activity summary.
 */
public class WeDeviceChanges {

    /**
     * Primitive int, so an absent count reads as 0, not null.
     */
    private int count;
    private String productName;

    public int getCount() {
        return count;
    }

    public String getProductName() {
        return productName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
