/*
 * Describes one counselling tool through text fields (title, description, type, status, creation
 * time), a file name and two nested objects. The nested WeCounsellingToolCategory carries the
 * sequence used to order categories, and the nested WeMedia carries the stored file's path, MIME
 * type and size. Every field has a plain getter and setter.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Counselling tool with its category and the media file it shows.
 */
public class WeCounsellingTool extends WeBaseEntity {

    /**
     * Kept as a raw String rather than a parsed time, so comparing two values compares their text.
     */
    private String createdOn;
    private String description;
    private String fileName;
    /**
     * Free string; no fixed set of values is enforced here.
     */
    private String status;
    private String title;
    private String type;
    /**
     * Either nested object may be null when absent, so check it before reading its fields.
     */
    private WeCounsellingToolCategory weCounsellingToolCategory;
    private WeMedia weMedia;

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public WeCounsellingToolCategory getWeCounsellingToolCategory() {
        return weCounsellingToolCategory;
    }

    public WeMedia getWeMedia() {
        return weMedia;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeCounsellingToolCategory(WeCounsellingToolCategory weCounsellingToolCategory) {
        this.weCounsellingToolCategory = weCounsellingToolCategory;
    }

    public void setWeMedia(WeMedia weMedia) {
        this.weMedia = weMedia;
    }
}
