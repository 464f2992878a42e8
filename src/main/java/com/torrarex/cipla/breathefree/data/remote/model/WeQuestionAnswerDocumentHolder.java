/*
 * Wraps a list of question answers in an object; the no-argument constructor leaves items null,
 * while the other constructor and setItems keep the caller's list rather than a copy.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.util.List;

public class WeQuestionAnswerDocumentHolder {

    private List<WeQuestionAnswer> items;

    public WeQuestionAnswerDocumentHolder(){

    }

    public List<WeQuestionAnswer> getItems() {
        return items;
    }

    public void setItems(List<WeQuestionAnswer> items) {
        this.items = items;
    }

    public WeQuestionAnswerDocumentHolder(List<WeQuestionAnswer> items) {
        this.items = items;
    }
}
