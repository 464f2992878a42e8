/*
 * Describes a named section of questions with a subheading, an order number, the question set it
 * belongs to, a value and an editable flag.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

public class WeQuestionSection extends WeBaseEntity implements Serializable {

    private String sectionName;
    private String subHeading;
    /**
     * Primitive short, so an unset section has order 0 and ties with any other unset section;
     * values range from -32768 to 32767.
     */
    private short orderNumber;
    /**
     * Java serialization of a section also writes this reference, so a non-null questionSet must
     * itself be Serializable or writing fails with NotSerializableException.
     */
    private WeQuestionSet questionSet;
    private String value;
    private boolean editable;

    public short getOrderNumber() {
        return orderNumber;
    }

    public WeQuestionSet getQuestionSet() {
        return questionSet;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOrderNumber(short orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setQuestionSet(WeQuestionSet questionSet) {
        this.questionSet = questionSet;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
