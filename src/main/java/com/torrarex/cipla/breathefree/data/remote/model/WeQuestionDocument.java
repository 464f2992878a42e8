/*
 * Copy of a question embedded in an answer: a Long id, the question text and its type. The id can
 * be set but has no getter here, while the text and the type can be both set and read.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Question as embedded in an answer.
 */
public class WeQuestionDocument {

    private Long id;
    private String questionText;
    private String type;

    public String getQuestionText() {
        return questionText;
    }

    public String getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setType(String type) {
        this.type = type;
    }
}
