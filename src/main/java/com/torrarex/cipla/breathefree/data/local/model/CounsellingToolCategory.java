/*
 * Holds one counselling tool category as plain data (key, name, code, sequence number, remote id
 * and active flag), with getters and setters and no logic or checks.
 */
package com.torrarex.cipla.breathefree.data.local.model;

/**
 * A category of counselling tools.
 */
public class CounsellingToolCategory implements TableEntity {

    /**
     * The key that CounsellingTool.counsellingCategoryId refers to when a tool loads its category.
     */
    private Long id;
    private String category;
    private String code;
    /**
     * A nullable Long, unlike active; nothing here orders or validates it.
     */
    private Long sequence;
    private Long remoteId;
    /**
     * Primitive, so the no-argument constructor leaves it false.
     */
    private boolean active;

    public CounsellingToolCategory(Long id, String category, String code, Long sequence, Long remoteId, boolean active) {
        this.id = id;
        this.category = category;
        this.code = code;
        this.sequence = sequence;
        this.remoteId = remoteId;
        this.active = active;
    }

    public CounsellingToolCategory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getSequence() {
        return this.sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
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
}
