/*
 * Mutable holder whose public fields callers fill before passing it to SyncConfig; the constructor
 * ignores its options argument.
 */
package app.sync.setup;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SyncConfigBuilder {

    public Context context;
    public SyncClient client;
    public List<String> permissions = new ArrayList<>();
    public Activity activity;

    public SyncConfigBuilder(SyncOptions options) {}
}
