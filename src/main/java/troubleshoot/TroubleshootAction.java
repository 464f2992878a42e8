package troubleshoot;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.analytics.FirebaseEventTracker;
import app.data.repository.ConfigRepo;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.util2.DateUtils;
import asynctask.BackgroundTask;
import task.Callback;
import task.TaskRunner;

/**
 * Sends the troubleshoot bundle to S3: DateUtils.buildUploadTaskChain zips both databases, the
 * database password, the log zip and the config details, puts the zip under "<module>/<zip>" and
 * deletes the local zip. The troubleshoot option then marks the pending packets as sent
 * (TroubleshootPacketTask), their data being with the admin; the backup at logout only uploads.
 */
public final class TroubleshootAction {

    /**
     * The inputs the tasks read; the zip is named after the user and the time.
     */
    public static Bundle createBundle(Context context, String module) {
        User user = UserRepository.getInstance().findByAuthToken();
        Bundle bundle = new Bundle();
        // Not the app folder's temp, which each sync download empties and deletes.
        bundle.putString("temp-dir-path", context.getCacheDir().getAbsolutePath());
        // The zip name starts with this user's remote id; for example, remote id 42 at time 1000
        // gives 42_1000.zip.
        bundle.putString("zip-file-name", user.getRemoteId() + "_" + System.currentTimeMillis() + ".zip");
        bundle.putString("breathefree-db-path", context.getDatabasePath("breathefree.db").getAbsolutePath());
        bundle.putString("sync-db-path", context.getDatabasePath("sync.db").getAbsolutePath());
        bundle.putString("sync-token", UserSession.getInstance().getSyncToken());
        bundle.putString("s3-request-module", module);
        bundle.putParcelable("s3-cred", ConfigRepo.getInstance().getS3Config());
        bundle.putString("auth-token", UserSession.getInstance().getAccessToken());
        return bundle;
    }

    /**
     * The troubleshoot option: triggered only when online; the result is shown in a toast.
     * Returns the running task, or null when not triggered.
     */
    public static BackgroundTask<Bundle> onTroubleshootOptionClick(final Context context) {
        User user = UserRepository.getInstance().findByAuthToken();
        // The click is tracked together with whether it was triggered, so offline clicks are
        // recorded too.
        boolean isTriggered = DateUtils.isNetworkAvailable(context);
        FirebaseEventTracker.getInstance().onTroubleshootOptionClick(user, isTriggered);
        if (!isTriggered) {
            Toast.makeText(context, R.string.snackbar_internet_unavailable, Toast.LENGTH_SHORT).show();
            // No task is created here, so callers must check for null before using the result.
            return null;
        }
        FirebaseEventTracker.getInstance().onTroubleTrigger(user);
        BackgroundTask<Bundle> task = new BackgroundTask<>(createBundle(context, "troubleshoot_module"), new Callback<Boolean>() {
            @Override
            public void onResult(Result<Boolean> result) {
                // A null or false result counts as failure.
                Toast.makeText(context, Boolean.TRUE.equals(result.value)
                        ? "Data sent for troubleshooting, please contact admin"
                        : "Troubleshoot failed, please try again", Toast.LENGTH_LONG).show();
            }
        });
        // The packet task is passed after the upload chain. The logout backup passes only the
        // chain, so it leaves the packets pending.
        task.execute(DateUtils.buildUploadTaskChain(), new TaskRunner<>(new TroubleshootPacketTask()));
        return task;
    }

    /**
     * The backup at logout: uploads the bundle, then hands the result to the callback, which goes
     * on with the logout (the databases must still be there while the bundle is made).
     */
    public static BackgroundTask<Bundle> onLogoutBackupTrigger(Context context, Callback<Boolean> callback) {
        FirebaseEventTracker.getInstance().onLogoutBackupTrigger(UserRepository.getInstance().findByAuthToken());
        // The callback receives the upload result directly; no toast is shown on this path.
        BackgroundTask<Bundle> task = new BackgroundTask<>(createBundle(context, "logout_backup_module"), callback);
        task.execute(DateUtils.buildUploadTaskChain());
        return task;
    }
}
