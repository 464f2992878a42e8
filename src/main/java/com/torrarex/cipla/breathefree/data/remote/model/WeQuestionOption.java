/*
 * One selectable option of a question, with display text, a value and an order, serializable along
 * with the question that lists it.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

public class WeQuestionOption extends WeBaseEntity implements Serializable {

    private String text;
    private String value;
    /**
     * Boxed Short: null when unset, so comparing orders needs a null check first.
     */
    private Short order;

    public Short getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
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
