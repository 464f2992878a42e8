/*
 * Stores a questionnaire reason as a table row holding only a local id, a remote id and a name,
 * read and written through plain getters and setters.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A reason that can be given for a questionnaire.
 */
public class QuestionnaireReason implements TableEntity {

    /**
     * Both ids are boxed Longs, so either may be null.
     */
    private Long id;
    private Long remoteId;
    private String name;

    public QuestionnaireReason(Long id, Long remoteId, String name) {
        this.id = id;
        this.remoteId = remoteId;
        this.name = name;
    }

    public QuestionnaireReason() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
