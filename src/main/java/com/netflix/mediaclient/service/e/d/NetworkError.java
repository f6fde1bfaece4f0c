package com.netflix.mediaclient.service.e.d;

import android.content.Context;
import android.util.Log;

import com.netflix.mediaclient.util.NetflixHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The crash handler: it keeps a report of the crash for the next start (the "NF_CrashReport"
 * preference that LoggingHelper.readCrashReport reads) and hands the crash on to the handler it
 * replaced.
 */
public final class NetworkError implements AuthFailureError {
    private final Context context;

    public NetworkError(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void valueOf(Thread thread, Throwable throwable, Thread.UncaughtExceptionHandler previousHandler) {
        try {
            JSONObject report = new JSONObject()
                    .put("time", System.currentTimeMillis())
                    .put("thread", thread.getName())
                    .put("stack", Log.getStackTraceString(throwable));
            NetflixHttpHelper.putString(context, "NF_CrashReport", report.toString());
            NetflixHttpHelper.commitPrefs(context);
        } catch (JSONException ignored) {
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
