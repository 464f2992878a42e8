/*
 * Shared constants: a default code of zero and a fifteen-minute interval in milliseconds.
 */
package app.metrics;

import java.util.concurrent.TimeUnit;

public class SyncConstants {
    public static final int defaultCode = 0;
    public static final long intervalMillis = TimeUnit.MINUTES.toMillis(15);
}
