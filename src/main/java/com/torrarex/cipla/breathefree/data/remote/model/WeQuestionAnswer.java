/*
 * Records one answer to a question, holding the question document, the chosen options and five
 * typed value slots: BigDecimal, Boolean, a Long date, a Long and a String.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.math.BigDecimal;
import java.util.List;

public class WeQuestionAnswer extends WeBaseEntity {

    /**
     * The slots are independent fields and none is cleared when another is set, so several can
     * hold values at once and readers decide which one to use.
     */
    private BigDecimal bigDecimalAnswerValue;

    private Boolean booleanAnswerValue;

    /**
     * Dates share the Long type with longAnswerValue, so only the field used, not the value, tells
     * a date from a number.
     */
    private Long dateAnswerValue;

    private Long longAnswerValue;

    private String stringAnswerValue;

    private WeQuestionDocument question;

    /**
     * Chosen options are a separate list, null until set, kept alongside the value slots.
     */
    private List<WeOptionDocument> questionAnswerOptions;

    public BigDecimal getBigDecimalAnswerValue() {
        return bigDecimalAnswerValue;
    }

    public Boolean getBooleanAnswerValue() {
        return booleanAnswerValue;
    }

    public Long getDateAnswerValue() {
        return dateAnswerValue;
    }

    public Long getLongAnswerValue() {
        return longAnswerValue;
    }

    public WeQuestionDocument getQuestion() {
        return question;
    }

    public List<WeOptionDocument> getQuestionAnswerOptions() {
        return questionAnswerOptions;
    }

    public String getStringAnswerValue() {
        return stringAnswerValue;
    }

    public void setBigDecimalAnswerValue(BigDecimal bigDecimalAnswerValue) {
        this.bigDecimalAnswerValue = bigDecimalAnswerValue;
    }

    public void setBooleanAnswerValue(Boolean booleanAnswerValue) {
        this.booleanAnswerValue = booleanAnswerValue;
    }

    public void setDateAnswerValue(Long dateAnswerValue) {
        this.dateAnswerValue = dateAnswerValue;
    }

    public void setLongAnswerValue(Long longAnswerValue) {
        this.longAnswerValue = longAnswerValue;
    }

    public void setQuestion(WeQuestionDocument question) {
        this.question = question;
    }

    public void setQuestionAnswerOptions(List<WeOptionDocument> questionAnswerOptions) {
        this.questionAnswerOptions = questionAnswerOptions;
    }

    public void setStringAnswerValue(String stringAnswerValue) {
        this.stringAnswerValue = stringAnswerValue;
    }
}
