// Stand-in for com.firebase.jobdispatcher.JobService (not served): the app's jobs extend it; GooglePlayDriver starts them.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Returns true while work goes on in the background; jobFinished ends it then. */
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        GooglePlayDriver.finished(job, needsReschedule);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The library returns a binder for the scheduler here; this returns null.
        return null;
    }

    final void attach(Context context) {
        attachBaseContext(context);
        onCreate();
    }
}
