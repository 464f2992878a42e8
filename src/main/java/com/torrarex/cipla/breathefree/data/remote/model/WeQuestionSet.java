package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * Question set; the value names it.
 */
public class WeQuestionSet extends WeBaseEntity {

    /**
     * There is no setter, so the value can only be read through this class.
     */
    private String value;

    public String getValue() {
        return value;
    }
}
