// Stand-in for com.firebase.jobdispatcher.JobTrigger (not served): the window, in seconds from scheduling, in which a job runs.
package com.firebase.jobdispatcher;

/**
 * The library has a subclass for each kind of trigger; this holds only a window.
 */
public class JobTrigger {
    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
