/*
 * Defines one question: its text, type, hint and tip, whether it is required and editable,
 * optional date and decimal bounds with a date-validation string, a list of options and a current
 * value. It implements Serializable, so an instance can be written with Java serialization
 * together with its option list, whose element class is also Serializable.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;
import java.util.List;

public class WeQuestion extends WeBaseEntity implements Serializable {

    /**
     * Bounds are boxed, so null means no bound on that side; this class does not check that a
     * minimum is below its maximum or that value falls between them.
     */
    private Long dateMaximum;
    private Long dateMinimum;
    private String dateValidation;
    private Double decimalMaximum;
    private Double decimalMinimum;
    private String hint;
    private String questionText;
    private String type;
    /**
     * required is a Boolean that may be null, while editable is a primitive that reads false until
     * setEditable(true) is called.
     */
    private Boolean required;
    private String tip;
    private List<WeQuestionOption> questionOptions;
    /**
     * The value is kept as a String whatever the type field says, so numeric and date values need
     * parsing by the caller.
     */
    private String value;
    private boolean editable;

    public Long getDateMaximum() {
        return dateMaximum;
    }

    public Long getDateMinimum() {
        return dateMinimum;
    }

    public String getDateValidation() {
        return dateValidation;
    }

    public Double getDecimalMaximum() {
        return decimalMaximum;
    }

    public Double getDecimalMinimum() {
        return decimalMinimum;
    }

    public String getHint() {
        return hint;
    }

    public List<WeQuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public String getQuestionText() {
        return questionText;
    }

    public Boolean getRequired() {
        return required;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setDateMaximum(Long dateMaximum) {
        this.dateMaximum = dateMaximum;
    }

    public void setDateMinimum(Long dateMinimum) {
        this.dateMinimum = dateMinimum;
    }

    public void setDateValidation(String dateValidation) {
        this.dateValidation = dateValidation;
    }

    public void setDecimalMaximum(Double decimalMaximum) {
        this.decimalMaximum = decimalMaximum;
    }

    public void setDecimalMinimum(Double decimalMinimum) {
        this.decimalMinimum = decimalMinimum;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setQuestionOptions(List<WeQuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
