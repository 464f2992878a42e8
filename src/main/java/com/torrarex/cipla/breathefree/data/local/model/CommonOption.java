/*
 * Holds one option of a shared list: options of the same list carry the same key, value holds the
 * option's value, order is its integer position, and the id, remoteId, active and version fields
 * match the other rows, all reached through plain getters and setters.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * An option of a common list (end-activity reasons, yatra types ...), grouped by key.
 */
public class CommonOption implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    /**
     * Options belonging to one list share this key.
     */
    private String key;
    private String value;
    /**
     * A plain int that defaults to 0; nothing in this class sorts by it, so ordering is left to
     * whoever reads the options.
     */
    private int order;

    public CommonOption(Long id, Long remoteId, boolean active, int version, String key, String value, int order) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public CommonOption() {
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

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
