package com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine;

import android.content.SharedPreferences;

import java.util.List;

import app.sharedprefs.SharedPrefs;
import app.sharedprefs.statemachine.ApplicationStateListener;

/**
 * Keeps the application state (1 logged out, 2 user not provisioned, 3 logged in and syncing,
 * 4 download unzipping, 5 password reset pending, 6 synced) in SharedPrefs and tells the
 * listeners of each change.
 */
public final class StateMachine {

    /**
     * When null, saving a state notifies no one.
     */
    public static List<ApplicationStateListener> listeners;

    @ApplicationState
    public static int getApplicationState() {
        // Returns 1 (logged out) when no state has ever been saved, so a fresh install opens no
        // database and starts at the login screen.
        return SharedPrefs.getInstance().getInt("application_state", 1);
    }

    /**
     * The value is not checked; any int is stored and announced.
     */
    public static void saveApplicationState(@ApplicationState int applicationState) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt("application_state", applicationState);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this call does not block.
        editor.apply();
        // The cache entry is set alongside the stored preference so both hold the same state.
        prefs.cache.put("application_state", applicationState);

        // Listeners run on the caller's thread after the value is stored.
        if (listeners != null) {
            for (ApplicationStateListener listener : listeners) {
                listener.onApplicationState(applicationState);
            }
        }
    }

    /**
     * Annotation type with no members.
     */
    public @interface ApplicationState {
    }
}
