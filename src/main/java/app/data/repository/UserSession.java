/*
 * Holds the signed-in user's session as a lazily created singleton. It requests tokens over the
 * password grant, builds the Authorization header from the stored token type and the user's access
 * token, and saves new tokens after login. It also tracks last usage and schedules a recurring
 * inactivity job. clearUserData tears everything down at logout: jobs, optional media,
 * preferences, sync provider rows and database tables.
 */
package app.data.repository;

import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;
import com.torrarex.cipla.breathefree.service.job.UserInactivityJob;

import app.metrics.AppStorage;
import app.network.ApiClient;
import app.network.LoginFailApi;
import app.sharedprefs.SharedPrefs;
import app.sync4.SyncAuthority;
import app.sync4.SyncManager;
import app.sync4.ViewStringUtilsKt;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserSession {
    public static UserSession instance;

    /**
     * Creates the instance on first use and returns the same one after that.
     */
    public static UserSession getInstance() {
        if (instance != null)
            return instance;
        instance = new UserSession();
        return instance;
    }

    /**
     * Sends the email and password along with fixed client credentials, the scope "read write" and
     * the grant type "password".
     */
    public Call<AuthResponse> requestToken(String email, String password) {
        return ApiClient.createAuthService().loginWithPassword(email, password, "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET", "read write", "password");
    }

    /**
     * Falls back to "bearer" when no token type is stored. For example, a token abc123 gives
     * "bearer abc123".
     */
    public String getAuthorizationHeader() {
        String tokenType = SharedPrefs.getInstance().getString("token_type", "bearer");
        return String.format("%s %s", tokenType, this.getAccessToken());
    }

    /**
     * Gives an empty string when no user is found by the stored auth token.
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

    /**
     * Gives an empty string when no user is found by the stored auth token.
     */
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
        DateUtils.saveDifferentialState(0);
        StateMachine.saveApplicationState(1);
        /// cancel job scheduler
        SyncScheduler.cancelDifferentialDownload(BreathefreeApp.instance);
        // The differential download and acknowledgement jobs are cancelled by their tags first,
        // and the cancelAll below then removes everything else.
        AckScheduler.cancelAcknowledgement(BreathefreeApp.instance);
        // Cancels every job scheduled for this app, not just differential download.
        new FirebaseJobDispatcher(new GooglePlayDriver(BreathefreeApp.instance)).cancelAll();


        boolean shouldMediaDeleteOnLogout;
        // Read before the preferences and tables below are cleared. Boolean.parseBoolean gives
        // true only for "true" in any letter case, so a missing or other value keeps media files.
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
        // The in-memory cache is emptied as well as the stored keys, so reads that come later
        // cannot return old values.
        prefs.cache.clear();
        Map<String, ?> all = prefs.preferences.getAll();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        for (String key : all.keySet()) {
            editor.remove(key);
        }
        // apply writes the removals in the background, after the in-memory preferences are already
        // updated.
        editor.apply();

        // Stops any running content-provider sync before its rows are deleted, so a sync still in
        // progress does not work on data that is being removed.
        ContentResolver.cancelSync(SyncManager.syncAccount, SyncAuthority.authority);
        SyncManager.appContext.getContentResolver().delete(
                ViewStringUtilsKt.syncElementUri(), null, null);
        SyncManager.appContext.getContentResolver().delete(ViewStringUtilsKt.keyValueUri(),
                null, null);

        try {
            // Tables are cleared before the database file is deleted. If the session was never
            // created, the NullPointerException is caught and the file is still deleted.
            BreathefreeApp.daoSession.clearAllTables();
        } catch (NullPointerException e) {
            // Thrown when the DAO session is null
        }

        BreathefreeApp.instance.deleteDatabase("breathefree.db");
    }

    public Call<ResponseBody> sendPlainText(String messageStr) {
        // Wraps the message as a text/plain body and returns the call without running it, so the
        // caller decides when to run it.
        RequestBody plain = RequestBody.create(MediaType.parse("text/plain"), messageStr);
        LoginFailApi loginFailApi = ApiClient.buildRetrofit(true).create(LoginFailApi.class);
        return loginFailApi.postLoginFail(plain);
    }


    public void setSessionId(String sessionId) {
        SharedPrefs.getInstance().putString("session_id", sessionId);
    }

    /**
     * Access and refresh tokens are only saved when a current user exists. The token type is
     * always stored, because getAuthorizationHeader reads it.
     */
    public void saveAuthResponse(AuthResponse authResponse) {
        User user = UserRepository.getInstance().findByAuthToken();
        if (user != null) {
            user.setAuthToken(authResponse.getAccessToken());
            user.setRefreshToken(authResponse.getRefreshToken());
            UserRepository.getInstance().dao.insertOrReplace(user);
        }
        SharedPrefs.getInstance().putString("token_type", authResponse.getTokenType());
    }

    public void recordLastUsage() {
        long lastSyncTime = SharedPrefs.getInstance().getLong("last_usage", 0L);
        long currentTime = System.currentTimeMillis();
        // Keeps the stored time from moving back. When the saved value is the same as or later
        // than now, for example after the clock has been set back, nothing is written.
        if (lastSyncTime >= currentTime) return;
        SharedPrefs.getInstance().putLong("last_usage", currentTime);
    }

    public static void scheduleUserInactivityJob(Context context) {
        GooglePlayDriver driver = new GooglePlayDriver(context);
        // The window is in seconds: 12 hours is 43,200.
        int inactivityPeriod = (int) TimeUnit.HOURS.toSeconds(12L);
        Job.Builder builder = new FirebaseJobDispatcher(driver).newJobBuilder();
        builder.setService(UserInactivityJob.class);
        builder.setTag("user-inactivity");
        builder.setConstraints(Constraint.DEVICE_IDLE);
        // Uses the same two-second window as the differential job. The tag together with
        // replace-current means scheduling again updates the existing job, and the device-idle
        // constraint holds each run until the device is idle.
        builder.setTrigger(Trigger.executionWindow(inactivityPeriod - 2, inactivityPeriod));
        builder.setLifetime(Lifetime.FOREVER);
        builder.setRecurring(true);
        builder.setReplaceCurrent(true);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        driver.schedule(builder.build());
    }
}
