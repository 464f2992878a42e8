package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Notification topic the user is subscribed to.
 */
public class WeTopic extends WeBaseEntity {

    /**
     * The topic string as received; nothing here checks its format.
     */
    private String topic;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
