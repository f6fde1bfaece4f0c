/*
 * Main-thread checks: isMainThread compares the current looper with the main looper, and the
 * assert variants throw IllegalStateException when called on the wrong thread.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    /**
     * Runnables posted to this handler run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        // A thread without a looper gets null here, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not on main thread when we should be there!");
        } else {
            return true;
        }
    }

    public static boolean assertNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("On main thread when we should NOT be theres!");
        } else {
            return true;
        }
    }
}
