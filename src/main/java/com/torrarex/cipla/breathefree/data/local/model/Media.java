/*
 * Holds one media record: local and remote ids, an active flag, a file path, a mime type and a
 * size. These are set through the full constructor or the setters. Unlike the Parcelable models
 * beside it, it declares no parcel methods of its own.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A media file kept on the server (path, mime type and size).
 */
public class Media implements TableEntity {

    private Long id;
    private Long remoteId;
    private boolean active;
    private String path;
    private String mimeType;
    /**
     * size is a boxed Long and may be null; unboxing it into a primitive, as in long s =
     * getSize(), then throws NullPointerException.
     */
    private Long size;

    public Media(Long id, Long remoteId, boolean active, String path, String mimeType, Long size) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public Media() {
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

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getSize() {
        return this.size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
