/*
 * Shared parent for the remote model classes: a nullable active flag, client and server ids, an
 * error and an integer version.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep tells the Android code shrinker to retain this class, and Serializable carries over to
 * every subclass.
 */
@Keep
public class WeBaseEntity implements Serializable {

    /**
     * All fields are boxed, so null marks a value that was never set.
     */
    private Boolean active;
    private Long clientId;
    private WeError error;
    private Long serverId;

    private Integer version;

    public WeBaseEntity() {
    }



    public Boolean getActive() {
        return active;
    }

    public Long getClientId() {
        return clientId;
    }

    public WeError getError() {
        return error;
    }

    public Long getServerId() {
        return serverId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setError(WeError error) {
        this.error = error;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Sets only serverId, clientId and active; error and version stay null.
     */
    public WeBaseEntity(Long serverId, Long clientId, Boolean active) {
        this.serverId = serverId;
        this.clientId = clientId;
        this.active = active;
    }
}
