package app.data.repository;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.ValidationEnforcer;
import com.torrarex.cipla.breathefree.service.job.AcknowledgementJob;

import d.d.a.d_2;
import d.d.a.k_2;
import d.d.a.u;
import app.sharedprefs.SharedPrefs;

import java.util.concurrent.TimeUnit;

public class AckScheduler {

    public static final int ACK_JOB_ID;

    /**
     * Returns 0 when no acknowledgement time has been stored.
     */
    public static long getLastAckTime() {
        return SharedPrefs.getInstance().getLong("ack_time", 0L);
    }

    /**
     * Schedules the recurring acknowledgement job.
     *
     * @param context - Context.
     */
    public static void scheduleAcknowledgement(final Context context) {
        d_2 dispatcher = new d_2(context);
        ValidationEnforcer enforcer = new ValidationEnforcer(dispatcher.a_4);

        ConfigRepo configRepo = ConfigRepo.getInstance();
        // Starts at 0 so a missing or unparsable config value leaves a zero interval.
        long minutes = 0L;
        try {
            minutes = Long.valueOf(configRepo.config.getValue("AcknowledgementRecurringTimeMin"));
        } catch (NumberFormatException e) {
            // a missing or malformed value leaves the interval at 0
        }
        // Converted to seconds for the window; for example 15 minutes gives 900 seconds.
        int seconds = (int) TimeUnit.MINUTES.toSeconds(minutes);

        k_2.b_2 builder = new k_2.b_2(enforcer);
        builder.b = AcknowledgementJob.class.getName();
        builder.d_5 = "acknowledgement-call";
        builder.g = new int[]{2};
        // The run window ends at the interval and opens two seconds earlier, e.g. 898 to 900
        // seconds.
        builder.e = u.a(seconds - 2, seconds);
        builder.f = 2;
        builder.j = true;
        builder.i = true;
        builder.h = RetryStrategy.d;
        dispatcher.b(builder.i());
    }

    // asks Google Play services to cancel the scheduled acknowledgement job
    public static void cancelAcknowledgement(final Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), 0);
        final Intent cancelTask = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
        cancelTask.setPackage("com.google.android.gms");
        cancelTask.putExtra("scheduler_action", "CANCEL_TASK");
        cancelTask.putExtra("app", pendingIntent);
        cancelTask.putExtra("source", 8);
        cancelTask.putExtra("source_version", 1);
        // The tag must match the one used when scheduling, or nothing is cancelled.
        cancelTask.putExtra("tag", "acknowledgement-call");
        cancelTask.putExtra("component", new ComponentName(context, GooglePlayReceiver.class));
        context.sendBroadcast(cancelTask);
    }

    static {
        ACK_JOB_ID = 0;
    }
}
