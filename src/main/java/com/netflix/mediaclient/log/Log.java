package com.netflix.mediaclient.log;

/**
 * Log calls of the SDK's screens.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
