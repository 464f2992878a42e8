/*
 * Places one question inside one question section with an integer order and a constraint type
 * string.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeQuestionSectionRel extends WeBaseEntity {

    /**
     * Primitive int, so a relation whose order is never set reads 0 and sorts together with other
     * zero entries.
     */
    private int order;

    private String constraintType;

    /**
     * Holds the full question and section objects, not their ids.
     */
    private WeQuestion question;

    private WeQuestionSection questionSection;

    public String getConstraintType() {
        return constraintType;
    }

    public int getOrder() {
        return order;
    }

    public WeQuestion getQuestion() {
        return question;
    }

    public WeQuestionSection getQuestionSection() {
        return questionSection;
    }

    public void setConstraintType(String constraintType) {
        this.constraintType = constraintType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestion(WeQuestion question) {
        this.question = question;
    }

    public void setQuestionSection(WeQuestionSection questionSection) {
        this.questionSection = questionSection;
    }
}
