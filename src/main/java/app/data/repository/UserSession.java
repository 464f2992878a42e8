package app.data.repository;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.ValidationEnforcer;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;
import com.torrarex.cipla.breathefree.service.job.UserInactivityJob;

import d.d.a.GooglePlayDriver;
import d.d.a.Job;
import d.d.a.Trigger;

import app.metrics.AppStorage;
import app.network.ApiClient;
import app.network.LoginFailApi;
import app.sharedprefs.SharedPrefs;
import app.sync4.SyncAuthority;
import app.sync4.SyncManager;
import app.sync4.SyncUris;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.Call;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserSession {
    public static UserSession instance;

    public static UserSession getInstance() {
        if (instance != null)
            return instance;
        instance = new UserSession();
        return instance;
    }

    /**
     * Sends the password grant with fixed client id, secret and scope alongside the user's
     * credentials.
     */
    public Call<AuthResponse> requestToken(String email, String password) {
        return ApiClient.createAuthService().login(email, password, "YOUR_CLIENT_SECRET",
                "YOUR_CLIENT_ID", "read write", "password");
    }

    /**
     * Falls back to "bearer" when no token type was saved; with no user the token part is empty.
     */
    public String getAuthorizationHeader() {
        String tokenType = SharedPrefs.getInstance().getString("token_type", "bearer");
        return String.format("%s %s", tokenType, this.getAccessToken());
    }

    /**
     * Returns an empty string rather than null when no user with a token is stored.
     */
    public String getAccessToken() {
        User user = UserRepository.getInstance().findByAuthToken();
        if (user != null) {
            user.getAuthToken();
        }
        return user != null ? user.getAuthToken() : "";
    }

    public String getSessionId() {
        return SharedPrefs.getInstance().getString("session_id", "");
    }

    public String getSyncToken() {
        User user = UserRepository.getInstance().findByAuthToken();
        if (user != null) {
            user.getSyncToken();
        }
        return user != null ? user.getSyncToken() : "";
    }


    /**
     * Clears all user data, shared preferences included.
     */
    public void clearUserData() {
        d.f.a.c.a.i(0);
        d.f.a.b.f.m.n.b(1);
        /// cancel job scheduler
        SyncScheduler.cancelDifferentialDownload(BreathefreeApp.instance);
        AckScheduler.cancelAcknowledgement(BreathefreeApp.instance);
        // The broadcast asks the Play services scheduler to cancel every task for this app's
        // receiver component, not just differential download.
        PendingIntent pi = PendingIntent.getBroadcast(BreathefreeApp.instance, 0, new Intent(), 0);
        Intent cancel = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
        cancel.setPackage("com.google.android.gms");
        cancel.putExtra("scheduler_action", "CANCEL_ALL");
        cancel.putExtra("app", pi);
        cancel.putExtra("source", 8);
        cancel.putExtra("source_version", 1);
        cancel.putExtra("component", new ComponentName(BreathefreeApp.instance,
                GooglePlayReceiver.class));
        BreathefreeApp.instance.sendBroadcast(cancel);


        // Media is kept unless the "MediaDeleteStatus" config reads as true; a missing config
        // keeps files.
        boolean shouldMediaDeleteOnLogout;
        Config config = ConfigRepo.getInstance().findByKey("MediaDeleteStatus");
        shouldMediaDeleteOnLogout = config != null && Boolean.parseBoolean(config.getValue());
        if (shouldMediaDeleteOnLogout) {
            // Deleting saved media files
            File destinationFile = new File((AppStorage.appDirPath) + File.separator +
                    "counsellingTool");
            AppStorage.deleteRecursively(destinationFile);
        }

        // Clearing shared preference
        SharedPrefs prefs = SharedPrefs.getInstance();
        prefs.cache.clear();
        Map<String, ?> all = prefs.preferences.getAll();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        for (String key : all.keySet()) {
            editor.remove(key);
        }
        // apply writes asynchronously; the removal may not be on disk when this method returns.
        editor.apply();

        // Stops any running sync before deleting the sync tables it would otherwise write to.
        ContentResolver.cancelSync(SyncManager.syncAccount, SyncAuthority.authority);
        SyncManager.appContext.getContentResolver().delete(
                SyncUris.syncElementUri(), null, null);
        SyncManager.appContext.getContentResolver().delete(SyncUris.keyValueUri(),
                null, null);

        try {
            BreathefreeApp.daoSession.getDaoSession();
        } catch (NullPointerException e) {
            // Thrown when the DAO session is null
        }

        // Deleted last, after config lookups above that still read from it.
        BreathefreeApp.instance.deleteDatabase("breathefree.db");
    }

    public Call<ResponseBody> sendPlainText(String messageStr) {
        RequestBody plain = RequestBody.create(MediaType.parse("text/plain"), messageStr);
        LoginFailApi loginFailApi = ApiClient.buildRetrofit(true).b(LoginFailApi.class);
        return loginFailApi.postLoginFail(plain);
    }


    public void setSessionId(String sessionId) {
        SharedPrefs.getInstance().putString("session_id", sessionId);
    }

    /**
     * Tokens are stored only if a user already exists; the token type is saved either way.
     */
    public void saveAuthResponse(AuthResponse authResponse) {
        User user = UserRepository.getInstance().findByAuthToken();
        if (user != null) {
            user.setAuthToken(authResponse.getAccessToken());
            user.setRefreshToken(authResponse.getRefreshToken());
            UserRepository.getInstance().userDao.x(user);
        }
        SharedPrefs.getInstance().putString("token_type", authResponse.getTokenType());
    }

    /**
     * Skips the write when the stored time is not earlier than now, e.g. after a clock change
     * backwards.
     */
    public void recordLastUsage() {
        long lastSyncTime = SharedPrefs.getInstance().getLong("last_usage", 0L);
        long currentTime = System.currentTimeMillis();
        if (lastSyncTime >= currentTime) return;
        SharedPrefs.getInstance().putLong("last_usage", currentTime);
    }

    public static void scheduleUserInactivityJob(Context context) {
        GooglePlayDriver driver = new GooglePlayDriver(context);
        ValidationEnforcer validator = new ValidationEnforcer(driver.a_4);
        // 12 hours in milliseconds is 43,200,000, which fits in an int.
        int inactivityPeriod = (int) TimeUnit.HOURS.toMillis(12L);
        Job.Builder builder = new Job.Builder(validator);
        builder.b = UserInactivityJob.class.getName();
        builder.d_5 = "user-inactivity";
        builder.g = new int[]{8};
        // The window runs from two units before the period up to the period itself.
        builder.e = Trigger.a(inactivityPeriod - 2, inactivityPeriod);
        builder.f = 2;
        builder.j = true;
        builder.i = true;
        builder.h = RetryStrategy.d;
        driver.b(builder.i());
    }
}
