/*
 * Drives Robolectric's main looper so that work posted from background threads, such as results
 * handed to the main thread, runs during a test.
 */
package com.brivivel.android.app;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, as the app's main thread would, until a condition holds.
 */
public final class Loopers {

    private Loopers() {
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up with an AssertionError after ten seconds, polling every 10 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
