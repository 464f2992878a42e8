/*
 * Wraps a task so that any exception from execute is reported and then rethrown unchanged. The
 * report is a Crashlytics log and an error log, plus the user id when a user matches the auth
 * token.
 */
package task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrarex.cipla.breathefree.data.local.model.User;

import app.data.repository.UserRepository;
import app.metrics.LogUtils;

import java.io.FileNotFoundException;

public class TaskRunner<I, O> {
    public static final String TAG = "d";
    public final Task<I, O> task;

    public TaskRunner(Task<I, O> task) {
        this.task = task;
    }

    public O run(I input) throws FileNotFoundException {
        try {
            return task.execute(input);
        } catch (Exception e) {
            User user = UserRepository.getInstance().findByAuthToken();
            if (user != null) {
                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                FirebaseCrashlytics.getInstance().log("Blynk Task failed for user:" + user.getRemoteId());

            }
            String name = task.getClass().getSimpleName();
            // A NamedTask reports its given name; any other task reports its simple class name.
            if (task instanceof NamedTask) {
                name = ((NamedTask) task).name;
            }
            FirebaseCrashlytics.getInstance().log("Failed task: " + name);
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtils.logError(TAG, e.getMessage(), e);
            // Rethrowing the caught Exception fits the throws clause, because the try block can
            // only raise FileNotFoundException or unchecked exceptions.
            throw e;
        }
    }
}
