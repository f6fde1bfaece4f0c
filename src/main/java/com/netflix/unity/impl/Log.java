package com.netflix.unity.impl;

/**
 * Log calls of the bridge; d formats its message with String.format.
 */
final class Log {
    private Log() {
    }

    static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    static void d(String tag, String format, Object... args) {
        android.util.Log.d(tag, String.format(format, args));
    }
}
