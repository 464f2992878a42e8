/*
 * Keys naming app-level data entries: an update-required flag, plus the previous and current
 * version.
 */
package com.torrarex.cipla.breathefree.data.local.model.constants;

public interface AppDataType {

    String IS_DATA_UPDATE_REQUIRED = "is_data_update_required";
    String PREVIOUS_VERSION = "previous_version";
    String CURRENT_VERSION = "current_version";
}
