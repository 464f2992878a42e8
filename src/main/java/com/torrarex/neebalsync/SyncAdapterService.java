package com.torrarex.neebalsync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync4.SyncDataAdapter;

/**
 * The service the system binds (action android.content.SyncAdapter) to run the upload queue's sync
 * adapter.
 */
public class SyncAdapterService extends Service {

    public SyncDataAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance, so every bind hands out the binder of this one
        // adapter.
        syncAdapter = new SyncDataAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system drives the sync adapter through this binder.
        return syncAdapter.getSyncAdapterBinder();
    }
}
