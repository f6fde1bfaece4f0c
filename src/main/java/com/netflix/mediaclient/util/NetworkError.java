package com.netflix.mediaclient.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/** Facts about the device and its Android version. */
public final class NetworkError {
    private NetworkError() {
    }

    /** True from Android 6.0 (API 23) on. */
    public static boolean ParseError() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /** The API level, as text. */
    public static String Request() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The memory the app may use: "low" below 128 MB, "normal" below 512 MB, else "high". */
    public static String values() {
        long megabytes = Runtime.getRuntime().maxMemory() >> 20;
        return megabytes < 128 ? "low" : megabytes < 512 ? "normal" : "high";
    }

    /** Starts the app again from its launch screen, in a new task. */
    public static void NetworkError(Context context) {
        android.content.Intent intent = values.JSONException(context);
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /** The display metrics of the context. */
    public static DisplayMetrics AuthFailureError(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
