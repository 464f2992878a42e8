package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * S3 key of a consent signature.
 */
public class WeSignatureMediaPath {

    private String path;

    /**
     * The path is set once here, and there is no setter to change it.
     */
    public WeSignatureMediaPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
