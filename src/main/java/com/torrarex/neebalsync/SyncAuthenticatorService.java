package com.torrarex.neebalsync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the system binds (action android.accounts.AccountAuthenticator) for the sync account
 * type, so that SyncManager.initialize can add its account.
 */
public class SyncAuthenticatorService extends Service {

    public SyncAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance; every bind returns the binder of this authenticator.
        authenticator = new SyncAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder through which the account manager reaches the authenticator.
        return authenticator.getIBinder();
    }
}
