/*
 * Holds one configuration entry as a string key and string value; any numeric or boolean meaning
 * has to be parsed by whoever reads it.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

/**
 * One configuration key and value, received as "webConfiguration".
 */
public class WeConfigMaster extends WeBaseEntity {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
