package app.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to manipulate SharedPreferences.
 */
public class SharedPrefs {

    /**
     * Set once by initialize(); getInstance() throws while this is still null.
     */
    public static SharedPrefs INSTANCE;

    public SharedPreferences preferences;

    /**
     * Holds only values written through this object since it was built. Reads check it first, so
     * later writes made elsewhere to the same file are not seen for cached keys.
     */
    public Map<String, Object> cache = new HashMap<>();

    public SharedPrefs(@NonNull Context context) {
        // Every instance opens the same private file named "SharedPrefs", so separate instances
        // share stored values but not caches.
        preferences = context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Gets the singleton instance of SharedPrefs.
     *
     * @return The singleton instance of SharedPrefs
     * @throws RuntimeException If initialize() method not called before getInstance()
     */
    @NonNull
    public static SharedPrefs getInstance() {
        // Reads the field without synchronization; initialize() must run before any caller, which
        // is usually at app start.
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new RuntimeException("Initialize SharedPrefs by calling initialize() method");
    }

    /**
     * Initialize this class.
     *
     * @param context Context used to open the preferences
     */
    public static void initialize(@NonNull final Context context) {
        // Later calls are ignored, so the Context of the first call is the one kept.
        if (INSTANCE == null) {
            INSTANCE = new SharedPrefs(context);
        }
    }

    /**
     * Stores a long value in preferences.
     */
    public void putLong(@NonNull String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // apply() writes to disk in the background. Updating the cache straight after lets reads
        // in this process see the value at once.
        editor.apply();
        cache.put(key, value);
    }

    /**
     * Stores a String value in preferences.
     */
    public void putString(@NonNull String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        // A null value is cached as null, so getString later returns null and not the caller's
        // default.
        cache.put(key, value);
    }

    /**
     * Stores a boolean value in preferences.
     */
    public void saveBoolean(@NonNull String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
        cache.put(key, value);
    }

    /**
     * Retrieve an int value from preferences.
     */
    public int getInt(@NonNull String key, int defaultValue) {
        if (cache.containsKey(key)) {
            // Only putLong and putString fill the cache, so a cached key here holds a Long or
            // String and the cast throws ClassCastException.
            return (int) cache.get(key);
        } else {
            return preferences.getInt(key, defaultValue);
        }
    }

    /**
     * Retrieve a long value from preferences.
     */
    public long getLong(@NonNull String key, long defaultValue) {
        if (cache.containsKey(key)) {
            // Unboxing a cached null throws NullPointerException.
            return (long) cache.get(key);
        } else {
            return preferences.getLong(key, defaultValue);
        }
    }

    /**
     * Retrieve a String value from preferences.
     */
    public String getString(@NonNull String key, String defaultValue) {
        if (cache.containsKey(key)) {
            // A cached null is returned as is; the default is not used.
            return (String) cache.get(key);
        } else {
            return preferences.getString(key, defaultValue);
        }
    }

    /**
     * Returns the cached long value, or 0 when the key is not cached.
     */
    public long getCachedLong(@NonNull String key) {
        // Never reads the file. A key stored before this instance was built returns 0.
        return cache.containsKey(key) ? (long) cache.get(key) : 0L;
    }
}
