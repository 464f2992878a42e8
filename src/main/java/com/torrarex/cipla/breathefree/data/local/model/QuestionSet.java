/*
 * Stores a question set as a table row with a local id, a remote id, an active flag and a value
 * string. It offers plain getters and setters and no relations.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A set of questionnaire sections, told apart by its value.
 */
public class QuestionSet implements TableEntity {

    /**
     * Kept apart from remoteId; both are boxed Longs, so either may be null.
     */
    private Long id;
    private boolean active;
    private Long remoteId;
    private String value;

    public QuestionSet(Long id, boolean active, Long remoteId, String value) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.value = value;
    }

    public QuestionSet() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
