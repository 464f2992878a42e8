// Stand-in for com.firebase.jobdispatcher.Trigger (not served).
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    /**
     * No range checks here; the library rejects a negative start or an end before the start.
     */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger(windowStart, windowEnd);
    }
}
