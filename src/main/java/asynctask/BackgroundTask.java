/*
 * Runs a series of task runners on an AsyncTask background thread and reports one Boolean outcome
 * to a callback. Every runner gets the same input, in the order passed to execute. The first
 * runner that returns false, or that throws, ends the series and becomes the result. Otherwise the
 * result is true, and onPostExecute turns it into a Callback.Result.
 */
package asynctask;

import android.os.AsyncTask;

import task.Callback;
import task.TaskRunner;

public class BackgroundTask<I> extends AsyncTask<TaskRunner, Void, AsyncResult<Boolean>> {
    public final I input;
    public final Callback<Boolean> callback;

    public BackgroundTask(I input, Callback<Boolean> callback) {
        this.input = input;
        this.callback = callback;
    }

    @Override
    public AsyncResult<Boolean> doInBackground(TaskRunner... executors) {
        for (TaskRunner executor : executors) {
            try {
                // Each runner must return a Boolean, and a null result fails on unboxing. That
                // NullPointerException is caught below and reported as an error. For example, with
                // three runners where the second returns false, the third never runs.
                if (!(Boolean) executor.run(input)) {
                    return new AsyncResult<>(false);
                }
            } catch (Exception e) {
                return new AsyncResult<>(e);
            }
        }
        return new AsyncResult<>(true);
    }

    @Override
    public void onPostExecute(AsyncResult result) {
        super.onPostExecute(result);
        // An error result reaches the callback with a null value and the Throwable in its error.
        Callback.Result cb = result.error == null ? new Callback.Result<>(result.value) : new Callback.Result<>(result.error);
        callback.onResult(cb);
    }
}
