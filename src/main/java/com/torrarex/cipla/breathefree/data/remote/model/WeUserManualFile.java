package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * User manual file; the path is where it is downloaded from.
 */
public class WeUserManualFile {

    /**
     * There is no setter, so the path can only be read here.
     */
    private String path;

    public String getPath() {
        return path;
    }
}
