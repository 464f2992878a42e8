package com.torrarex.cipla.breathefree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The server's replies reach the screens through the main looper, which runs while a test waits for them.
 */
public final class MainLooperWait {

    private MainLooperWait() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** As await, with the looper's clock a frame on at each step, so that layout passes run too. */
    public static void awaitFrames(BooleanSupplier done) throws InterruptedException {
        await(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)));
    }

    private static void await(BooleanSupplier done, Runnable idle) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 seconds, before the final check fails the test.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            idle.run();
            // The sleep lets the server's threads answer between idles.
            Thread.sleep(50);
        }
        // One more idle after the loop, so work posted during the last sleep still runs before the
        // assertion.
        idle.run();
        assertTrue(done.getAsBoolean());
    }
}
