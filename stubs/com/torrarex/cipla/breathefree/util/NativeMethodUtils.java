// Stand-in for the app's native key library (not here): the key is made once per install with SecureRandom and kept in the app's private SharedPreferences.
package com.torrarex.cipla.breathefree.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;

import java.security.SecureRandom;

/**
 * Hands out the install's secure key, which the database password is derived from.
 */
public class NativeMethodUtils {

    private static NativeMethodUtils instance;

    public static synchronized NativeMethodUtils getInstance() {
        if (instance == null) {
            instance = new NativeMethodUtils();
        }
        return instance;
    }

    /** Reads the key of this install, making and keeping it on first use. */
    public synchronized String getSecureKey() {
        SharedPreferences preferences = BreathefreeApp.instance
                .getSharedPreferences("native_secure_key", Context.MODE_PRIVATE);
        String key = preferences.getString("secure_key", null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            preferences.edit().putString("secure_key", key).commit();
        }
        return key;
    }
}
