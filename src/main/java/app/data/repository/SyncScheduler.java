/*
 * Starts the app's background work: a recurring differential-download job through Firebase
 * JobDispatcher, three kinds of sync task through SyncService, and an app update through
 * UpdateService. Each sync or update uses the id of the user found by the stored auth token and,
 * except for device sync, the last sync time saved in shared preferences. The differential job is
 * identified by one tag, which lets cancelDifferentialDownload remove it again.
 */
package app.data.repository;

import app.util2.DateUtils;
import android.content.Context;
import android.provider.Settings;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.AppData;
import com.torrarex.cipla.breathefree.service.job.DifferentialDownloadJob;
import com.torrarex.cipla.breathefree.sync.SyncService;
import com.torrarex.cipla.breathefree.sync.UpdateService;

import app.metrics.CryptoUtils;
import app.metrics.SessionHolder;
import app.sharedprefs.SharedPrefs;

import java.util.concurrent.TimeUnit;

public class SyncScheduler {
    public static final int NONE = 0;

    /**
     * Gives 0 when no sync time has been saved yet.
     */
    public static long getLastSyncTime() {
        return SharedPrefs.getInstance().getLong("last_sync_time", 0L);
    }

    /**
     * The period comes from the DifferentialRecurringTimeMin config value, in minutes. For
     * example, 30 minutes gives 1800 seconds and a run window of 1798 to 1800 seconds. If the
     * value is zero, negative, missing or not a number, nothing is scheduled and the differential
     * state is left unchanged.
     */
    public static void scheduleDifferentialDownload(Context context) {
        GooglePlayDriver driver = new GooglePlayDriver(context);
        ConfigRepo configRepo = ConfigRepo.getInstance();
        long differentialTime = 0L;
        try {
            // Long.valueOf also throws NumberFormatException for null, so a missing setting falls
            // into the same catch.
            differentialTime = Long.valueOf(configRepo.settings.getValue("DifferentialRecurringTimeMin"));
        } catch (NumberFormatException e) {
            // keeps 0 when the stored value is missing or not a number
        }
        int syncTimePeriod = (int) TimeUnit.MINUTES.toSeconds(differentialTime);
        if (syncTimePeriod <= 0) {
            return;
        }
        Job.Builder builder = new FirebaseJobDispatcher(driver).newJobBuilder();
        builder.setService(DifferentialDownloadJob.class);
        builder.setTag("differential-download");
        builder.setConstraints(Constraint.ON_ANY_NETWORK);
        builder.setTrigger(Trigger.executionWindow(syncTimePeriod - 2, syncTimePeriod));
        builder.setLifetime(Lifetime.FOREVER);
        builder.setRecurring(true);
        // Replacing the current job means scheduling again with the same tag updates the existing
        // job instead of adding a second one.
        builder.setReplaceCurrent(true);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        Job ackJob = builder.build();
        // The state is saved before the job is handed to the driver, and only when a job will
        // really be scheduled.
        DateUtils.saveDifferentialState(1);
        driver.schedule(ackJob);
    }

    public static void startIncrementalSync(SyncService.SyncListener syncListener) {
        // Requires a user to be found by the stored auth token, since its id is read here without
        // a check.
        long userId = UserRepository.getInstance().findByAuthToken().getId();
        long lastSyncTime = getLastSyncTime();
        SyncService.SyncTaskBuilder builder = new SyncService.SyncTaskBuilder();
        // Apart from the type code and the listener, this matches startDeltaSync: both send the
        // last sync time and the encrypted user id.
        builder.syncType = 2;
        builder.lastSyncTime = lastSyncTime;
        builder.encryptId(userId);
        builder.syncListener = syncListener;
        builder.start();
    }

    public static void startDeltaSync(SyncService.SyncListener syncListener) {
        long userId = UserRepository.getInstance().findByAuthToken().getId();
        long lastSyncTime = getLastSyncTime();
        SyncService.SyncTaskBuilder builder = new SyncService.SyncTaskBuilder();
        builder.syncType = 3;
        builder.lastSyncTime = lastSyncTime;
        builder.encryptId(userId);
        builder.syncListener = syncListener;
        builder.start();
    }

    /**
     * Sends no last sync time. Instead it sends the device's Android ID as the token, after the
     * user id has been encrypted into the builder.
     */
    public static void startDeviceSync(SyncService.SyncListener syncListener) {
        long userId = UserRepository.getInstance().findByAuthToken().getId();
        SyncService.SyncTaskBuilder builder = new SyncService.SyncTaskBuilder();
        builder.syncType = 1;
        builder.encryptId(userId);
        String androidId;
        // The Android ID is read once and cached in SessionHolder under a class lock, so callers
        // at the same time see one value.
        synchronized (SessionHolder.class) {
            if (SessionHolder.sessionToken == null) {
                SessionHolder.sessionToken = Settings.Secure.getString(
                        BreathefreeApp.instance.getContentResolver(), "android_id");
            }
            androidId = SessionHolder.sessionToken;
        }
        builder.token = androidId;
        builder.syncListener = syncListener;
        builder.start();
    }

    public static void startAppUpdate(Context context, UpdateService.UpdateListener updateListener) {
        long userId = UserRepository.getInstance().findByAuthToken().getId();
        long lastSyncTime = getLastSyncTime();
        AppData appData = AppDataRepo.getInstance().findByKey("previous_version");
        // Gives -1 when no previous_version entry exists. Integer.valueOf throws if a stored value
        // is not a whole number.
        int previousVersion = appData == null ? -1 : Integer.valueOf(appData.getValue());
        int versionCode = AppDataRepo.getInstance().getCurrentVersion();
        UpdateService.UpdateTaskBuilder builder = new UpdateService.UpdateTaskBuilder();
        builder.context = context;
        // The last sync time is used as the salt, and the password is the SHA-256 of the user id
        // combined with that same value.
        builder.salt = lastSyncTime;
        builder.password = CryptoUtils.sha256WithTimestamp(String.valueOf(userId), builder.salt);
        builder.versionCode = previousVersion;
        builder.updateType = versionCode;
        builder.updateListener = updateListener;
        // Checked after all other fields are set but before the service starts, so a null context
        // never reaches UpdateService.
        if (builder.context == null) {
            throw new IllegalArgumentException("You must pass context to builder before yo start service");
        }
        UpdateService.start(new UpdateService(builder, null));
    }

    public static void cancelDifferentialDownload(Context context) {
        // Uses the same tag as scheduleDifferentialDownload, so it cancels that job.
        new GooglePlayDriver(context).cancel("differential-download");
    }

    public interface SyncCallback {
    }
}
