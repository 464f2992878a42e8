/*
 * Key-value option carrying an integer order, with plain accessors only; this class does no
 * sorting itself.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Key-value option shared by the screens, in display order.
 */
public class WeCommonOption extends WeBaseEntity {

    private String key;
    /**
     * Primitive int, so an order that is never set stays 0 and sorts ahead of any positive order.
     */
    private int order;
    private String value;

    public String getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
