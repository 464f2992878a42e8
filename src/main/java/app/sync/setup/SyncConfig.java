/*
 * Configuration snapshot copied field by field from a SyncConfigBuilder when it is constructed.
 */
package app.sync.setup;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SyncConfig {

    public List<String> permissions;
    public int requestCode = 0;

    public SyncClient client;
    public Context context;
    public Activity activity;

    public SyncConfig(SyncConfigBuilder builder) {
        this.context = builder.context;
        // Permissions are copied into a new list, so later additions to the builder's list do not
        // show here; requestCode is not taken from the builder and stays 0.
        permissions = new ArrayList<>();
        permissions.addAll(builder.permissions);
        this.client = builder.client;
        this.activity = builder.activity;
    }
}
