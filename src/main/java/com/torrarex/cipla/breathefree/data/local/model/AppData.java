/*
 * Stores one string key/value pair as a plain table entity. The id is a nullable Long row key, and
 * both key and value are strings, so any other kind of value is kept as text. The no-argument
 * constructor leaves all three fields null.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * One key/value row of the app's own data (current and previous version, data update flag).
 */
public class AppData implements TableEntity {

    private Long id;
    private String key;
    private String value;

    public AppData(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public AppData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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
