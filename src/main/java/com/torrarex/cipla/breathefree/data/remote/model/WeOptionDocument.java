/*
 * Models one selectable option with an id, an order, display text and a stored value, all boxed or
 * String so each defaults to null.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeOptionDocument {
    private Long id;
    /**
     * order is a Short with range -32768 to 32767; == on two Short objects compares references, so
     * compare orders with equals or their shortValue results.
     */
    private Short order;
    private String text;
    private String value;

    public Long getId() {
        return id;
    }

    public Short getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrder(Short order) {
        this.order = order;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
