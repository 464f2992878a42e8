// Stand-in for com.firebase.jobdispatcher.JobParameters (not served): what a running JobService is told about its job.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * The library's interface also exposes the trigger, constraints, lifetime and retry strategy.
 */
public interface JobParameters {
    String getService();

    String getTag();

    Bundle getExtras();

    boolean isRecurring();
}
