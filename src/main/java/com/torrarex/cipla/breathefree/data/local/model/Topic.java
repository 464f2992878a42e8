/*
 * Stores a notification topic as a table row with its name, an active flag and a subscription
 * flag, read and written through plain getters and setters.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A notification topic and whether this device is subscribed to it.
 */
public class Topic implements TableEntity {

    private Long id;
    private Long remoteId;
    /**
     * Separate from isSubscribe: this flag is about the row, the other about the subscription.
     */
    private boolean active;
    private String topicName;
    /**
     * Primitive flag, false for a new Topic(); its accessors are named getIsSubscribe and
     * setIsSubscribe after the field.
     */
    private boolean isSubscribe;

    public Topic(Long id, Long remoteId, boolean active, String topicName, boolean isSubscribe) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.topicName = topicName;
        this.isSubscribe = isSubscribe;
    }

    public Topic() {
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

    public String getTopicName() {
        return this.topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public boolean getIsSubscribe() {
        return this.isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
