/*
 * Schedules and cancels a recurring acknowledgement job through FirebaseJobDispatcher, which runs
 * on Google Play services. It also reads the last acknowledgement time from shared preferences.
 * The repeat interval is read in minutes from the config setting
 * "AcknowledgementRecurringTimeMin". Scheduling replaces any job with the same tag, and cancelling
 * looks the job up by that same tag, so both places must use the same string.
 */
package app.data.repository;

import android.content.Context;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.torrarex.cipla.breathefree.service.job.AcknowledgementJob;

import app.sharedprefs.SharedPrefs;

import java.util.concurrent.TimeUnit;

public class AckScheduler {

    public static final int ACK_JOB_ID;

    /**
     * Gives 0 when "ack_time" has never been stored.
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
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        ConfigRepo configRepo = ConfigRepo.getInstance();
        long minutes = 0L;
        try {
            // Long.valueOf also throws NumberFormatException for a null string, so an absent
            // setting falls into the catch as well.
            minutes = Long.valueOf(configRepo.settings.getValue("AcknowledgementRecurringTimeMin"));
        } catch (NumberFormatException e) {
            // a missing or malformed value leaves the interval at 0
        }
        // For example, 15 minutes becomes 900 seconds, which gives an execution window of 898 to
        // 900 seconds below.
        int seconds = (int) TimeUnit.MINUTES.toSeconds(minutes);

        Job.Builder builder = dispatcher.newJobBuilder();
        builder.setService(AcknowledgementJob.class);
        builder.setTag("acknowledgement-call");
        builder.setConstraints(Constraint.ON_ANY_NETWORK);
        // Math.max keeps the window start from going negative. A 0-minute interval gives a window
        // of 0 to 0, and a 1-second value would give 0 to 1.
        builder.setTrigger(Trigger.executionWindow(Math.max(0, seconds - 2), seconds));
        builder.setLifetime(Lifetime.FOREVER);
        builder.setRecurring(true);
        // With replaceCurrent set, calling this again with a new interval overwrites the existing
        // "acknowledgement-call" job instead of adding a second one.
        builder.setReplaceCurrent(true);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        dispatcher.schedule(builder.build());
    }

    // asks the job driver to cancel the scheduled acknowledgement job
    public static void cancelAcknowledgement(final Context context) {
        new FirebaseJobDispatcher(new GooglePlayDriver(context)).cancel("acknowledgement-call");
    }

    static {
        ACK_JOB_ID = 0;
    }
}
