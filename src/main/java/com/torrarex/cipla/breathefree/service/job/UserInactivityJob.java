/*
 * Compares the days since the stored "last_usage" time with the configured limit, and when the
 * limit is reached sends a local broadcast that only receivers in this process get. It returns
 * false, so the job ends at once.
 */
package com.torrarex.cipla.breathefree.service.job;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torrarex.cipla.breathefree.data.local.model.constants.IntentAction;

import app.data.repository.ConfigRepo;
import app.sharedprefs.SharedPrefs;

import java.util.concurrent.TimeUnit;

/**
 * Once the app has gone unused (no sync, no unlock) for XDaysForLogout days, tells the open screen
 * to log the user out.
 */
public class UserInactivityJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        long lastUsage = SharedPrefs.getInstance().getLong("last_usage", 0L);
        // Whole days rounded down, so 2.9 days counts as 2; with no stored usage the default 0
        // measures from the epoch, so the limit is reached.
        long inactiveDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastUsage);
        // A setting that is not a number makes parseLong throw.
        long logoutDays = Long.parseLong(ConfigRepo.getInstance().settings.getValue("XDaysForLogout"));
        if (inactiveDays >= logoutDays) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentAction.INTENT_LOGOUT_ALERT));
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
