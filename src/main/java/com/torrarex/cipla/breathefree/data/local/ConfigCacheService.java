/*
 * Resolves configuration values by key in three steps: the in-memory cache, then a ConfigRepo
 * lookup, then built-in defaults. Only values read from a repository row are cached, so a key with
 * no row is looked up again on every call and picks up a row added later. ConfigKey limits,
 * through lint, which strings callers may pass.
 */
package com.torrarex.cipla.breathefree.data.local;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import androidx.collection.ArrayMap;

import com.torrarex.cipla.breathefree.data.local.model.Config;

import app.data.repository.ConfigRepo;

public class ConfigCacheService {

    /**
     * Filled only by getValue and never cleared, so a row changed after its first read is not seen
     * again by this instance.
     */
    public ArrayMap<String, String> cache;

    public ConfigCacheService() {
        cache = new ArrayMap<>();
    }

    @Nullable
    public String getValue(@ConfigKey String configKey) {
        // a non-negative index means the key is already cached
        if (cache.indexOfKey(configKey) >= 0) {
            // The index check lets a cached null value return here without a new repository query.
            return cache.getOrDefault(configKey, null);
        }
        Config config = ConfigRepo.getInstance().findByKey(configKey);
        if (config == null) {
            // Example: with no row for XDaysForPasswordEntry this returns "5".
            return getDefaultConfig(configKey);
        } else {
            // Stored under the row's own key, so later hits need the requested key to match it
            // exactly.
            cache.put(config.getKey(), config.getValue());
            return config.getValue();
        }
    }

    @StringDef({
            ConfigKey.ADMIN_EMAIL_ID,
            ConfigKey.SUPPORT_EMAIL_ID,
            ConfigKey.BYPASS_PATIENT_CONSENT_ACK,
            ConfigKey.SUPPORT_PHONE_NO,
            ConfigKey.S3REGION_NAME,
            ConfigKey.SQSREGION_NAME,
            ConfigKey.X_DAYS_FOR_LOGOUT,
            ConfigKey.X_DAYS_FOR_PASSWORD_ENTRY,
            ConfigKey.X_DAYS_FOR_WARNING,
            ConfigKey.ATTENDANCE_WINDOW_LENGTH_DAYS,
            ConfigKey.DIFFERENTIAL_RECURRING_TIME_MIN,
            ConfigKey.ACKNOWLEDGEMENT_RECURRING_TIME_MIN,
            ConfigKey.ABOUT_US_CONTENT_TEXT,
            ConfigKey.USER_MANUAL_FILE_NAME,
    })
    public @interface ConfigKey {
        String SUPPORT_EMAIL_ID = "support-email-id";
        String ADMIN_EMAIL_ID = "admin-email-id";
        String S3REGION_NAME = "S3RegionName";
        String SQSREGION_NAME = "SQSRegionName";
        String SUPPORT_PHONE_NO = "support-phone-no";
        String X_DAYS_FOR_LOGOUT = "XDaysForLogout";
        String X_DAYS_FOR_PASSWORD_ENTRY = "XDaysForPasswordEntry";
        String X_DAYS_FOR_WARNING = "XDaysForWarning";
        String BYPASS_PATIENT_CONSENT_ACK = "BypassPatientConsentAck";
        String ATTENDANCE_WINDOW_LENGTH_DAYS = "AttendanceWindowLengthDays";
        String DIFFERENTIAL_RECURRING_TIME_MIN = "DifferentialRecurringTimeMin";
        String ACKNOWLEDGEMENT_RECURRING_TIME_MIN = "AcknowledgementRecurringTimeMin";
        String  ABOUT_US_CONTENT_TEXT = "about-us-content-text";
        String  USER_MANUAL_FILE_NAME = "user-manual-file-path";
    }

    /**
     * Listed keys with no default return null, while any string outside ConfigKey falls to the
     * default branch and gets an empty string, so callers can tell the two cases apart.
     */
    private String getDefaultConfig(@ConfigKey String configKey) {
        switch (configKey) {
            case ConfigKey.S3REGION_NAME:
            case ConfigKey.SQSREGION_NAME:
                return "us-east-2";
            case ConfigKey.X_DAYS_FOR_WARNING:
                return "8";
            case ConfigKey.X_DAYS_FOR_LOGOUT:
            case ConfigKey.ACKNOWLEDGEMENT_RECURRING_TIME_MIN:
                return "10";
            case ConfigKey.DIFFERENTIAL_RECURRING_TIME_MIN:
                return "120";
            case ConfigKey.ATTENDANCE_WINDOW_LENGTH_DAYS:
                return "30";
            case ConfigKey.BYPASS_PATIENT_CONSENT_ACK:
                return "true";
            case ConfigKey.X_DAYS_FOR_PASSWORD_ENTRY:
                return "5";
            // these keys have no built-in default
            case ConfigKey.ABOUT_US_CONTENT_TEXT:
            case ConfigKey.USER_MANUAL_FILE_NAME:
            case ConfigKey.ADMIN_EMAIL_ID:
            case ConfigKey.SUPPORT_EMAIL_ID:
            case ConfigKey.SUPPORT_PHONE_NO:
                return null;
            default:
                return "";
        }
    }
}
