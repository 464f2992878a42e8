// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served): keeps what it is given in the app's log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
        Log.i(TAG, "user " + userId);
    }

    public void log(String message) {
        Log.i(TAG, "[" + userId + "] " + message);
    }

    public void recordException(Throwable throwable) {
        // Only written to Logcat; the library keeps non-fatals and uploads them to Crashlytics.
        Log.e(TAG, "[" + userId + "] non-fatal", throwable);
    }
}
