/*
 * Holds a category's label, code and a Long sequence used for ordering; the class itself does not
 * compare or sort.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Category of counselling tools, ordered by sequence.
 */
public class WeCounsellingToolCategory extends WeBaseEntity {

    private String category;
    private String code;
    /**
     * Boxed, so it can be null; unboxing it or sorting with Long.compare needs a null check first.
     */
    private Long sequence;

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }
}
