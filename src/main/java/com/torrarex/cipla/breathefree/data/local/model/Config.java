/*
 * Holds one key/value setting, with a local id and an optional server remoteId; unlike the other
 * rows it has no active or version fields. Its constructors cover a full row, a key and value
 * only, and a remoteId with a key and value.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * One key/value setting of the web configuration or of the app.
 */
public class Config implements TableEntity {

    private Long id;
    private Long remoteId;
    private String key;
    private String value;

    public Config(Long id, Long remoteId, String key, String value) {
        this.id = id;
        this.remoteId = remoteId;
        this.key = key;
        this.value = value;
    }

    public Config() {
    }

    /**
     * Leaves id and remoteId null, for a setting that has no server counterpart.
     */
    public Config(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves id null so a local key can be assigned later.
     */
    public Config(Long remoteId, String key, String value) {
        this.remoteId = remoteId;
        this.key = key;
        this.value = value;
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

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
