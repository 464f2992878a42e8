/*
 * Describes a file stored on S3 by its object key (path), MIME type and size, with plain
 * accessors.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Media file stored on S3; the path is its object key.
 */
public class WeMedia extends WeBaseEntity {

    private String mimeType;
    private String path;
    /**
     * Boxed, so an unknown size is null; check it before unboxing.
     */
    private Long size;

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public Long getSize() {
        return size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
