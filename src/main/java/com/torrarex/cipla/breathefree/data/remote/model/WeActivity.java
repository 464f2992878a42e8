/*
 * Wraps a single WeActivityDocument on top of the base entity fields; activity is null until
 * setActivity is called.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import java.io.Serializable;

public class WeActivity extends WeBaseEntity implements Serializable {

    private WeActivityDocument activity;

    public WeActivityDocument getActivity()
    {
        return activity;
    }

    public void setActivity(WeActivityDocument activity)
    {
        this.activity = activity;
    }
}
