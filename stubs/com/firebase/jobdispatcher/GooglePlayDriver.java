// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (not served): runs each job on the main looper when its window opens.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {
    private static final String TAG = "GooglePlayDriver";
    /** Scheduled jobs by tag, shared by every driver as the system scheduler is. */
    private static final Map<String, Scheduled> JOBS = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    @Override
    public int schedule(Job job) {
        synchronized (JOBS) {
            Scheduled current = JOBS.get(job.getTag());
            if (current != null && !job.shouldReplaceCurrent()) {
                return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
            }
            if (current != null) {
                current.handler.removeCallbacks(current);
            }
            Scheduled scheduled = new Scheduled(context, job);
            JOBS.put(job.getTag(), scheduled);
            // Fires at the window's start on the main looper and ignores constraints; the library
            // lets Google Play services choose a time within the window.
            scheduled.handler.postDelayed(scheduled, Math.max(job.getTrigger().windowStart, 0) * 1000L);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public int cancel(String tag) {
        synchronized (JOBS) {
            Scheduled scheduled = JOBS.remove(tag);
            if (scheduled != null) {
                scheduled.handler.removeCallbacks(scheduled);
            }
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public int cancelAll() {
        synchronized (JOBS) {
            for (Scheduled scheduled : JOBS.values()) {
                scheduled.handler.removeCallbacks(scheduled);
            }
            JOBS.clear();
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    static void finished(JobParameters job, boolean needsReschedule) {
        synchronized (JOBS) {
            Scheduled scheduled = JOBS.get(job.getTag());
            if (scheduled == null || scheduled.job != job) {
                return;
            }
            if (needsReschedule && !job.isRecurring()) {
                scheduled.attempts++;
                int backoff = scheduled.job.getRetryStrategy().backoffSeconds(scheduled.attempts);
                scheduled.handler.postDelayed(scheduled, backoff * 1000L);
            } else if (!job.isRecurring()) {
                JOBS.remove(job.getTag());
            }
        }
    }

    private static final class Scheduled implements Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Context context;
        final Job job;
        int attempts;

        Scheduled(Context context, Job job) {
            this.context = context;
            this.job = job;
        }

        @Override
        public void run() {
            synchronized (JOBS) {
                if (JOBS.get(job.getTag()) != this) {
                    return;
                }
                if (job.isRecurring()) {
                    // The next run opens one period later; at least a second apart.
                    handler.postDelayed(this, Math.max(job.getTrigger().windowEnd, 1) * 1000L);
                }
            }
            boolean working;
            try {
                // Built by reflection and called in this process; the library has Google Play
                // services start it as an Android service.
                JobService service = Class.forName(job.getService())
                        .asSubclass(JobService.class).getDeclaredConstructor().newInstance();
                service.attach(context);
                working = service.onStartJob(job);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot start " + job.getService(), e);
                working = false;
            }
            if (!working) {
                finished(job, false);
            }
        }
    }
}
