package com.netflix.mediaclient.b;

import android.media.UnsupportedSchemeException;
import android.util.Log;

import com.netflix.android.volley.Cache;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.getLogTag;
import com.netflix.android.volley.logDx;
import com.netflix.android.volley.logVx;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;

/**
 * The SDK's log calls (to {@link Log}; a message with arguments is formatted with
 * {@link String#format}), the factory of DRM engines, and, as an instance, the factory of the
 * request queue's network dispatchers.
 */
public class valueOf {

    /** Creates a network dispatcher thread with the given name; the queue starts it. */
    public getLogTag valueOf(BlockingQueue<Request> queue, logVx network, Cache cache, logDx delivery, String name) {
        return new getLogTag(queue, network, cache, delivery, name);
    }

    /** Opens the DRM engine of the given scheme; where the device has none, its stand-in. */
    public static com.netflix.mediaclient.b.e.values AuthFailureError(UUID scheme) throws UnsupportedSchemeException {
        if (!android.media.MediaDrm.isCryptoSchemeSupported(scheme)) {
            return new MediaDrmStandIn();
        }
        return new MediaDrmWrapper(scheme);
    }

    /** Debug message. */
    public static void NetworkError(String tag, String message) {
        Log.d(tag, message);
    }

    /** Debug message with format arguments. */
    public static void values(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    /** Info message. */
    public static void valueOf(String tag, String message) {
        Log.i(tag, message);
    }

    /** Warning, with optional format arguments. */
    public static void JSONException(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    /** Error, with optional format arguments. */
    public static void AuthFailureError(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    /** Error with its cause. */
    public static void valueOf(String tag, Throwable cause, String message) {
        Log.e(tag, message, cause);
    }

    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
