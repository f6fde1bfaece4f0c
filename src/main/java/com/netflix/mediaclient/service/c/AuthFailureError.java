/*
 * Stand-in for the crash-reporting service: no reporting service is rebuilt, so breadcrumbs and
 * handled exceptions go to the device log only.
 */
package com.netflix.mediaclient.service.c;

import android.content.Context;
import android.util.Log;

import com.netflix.android.api.common.CrashReporterConfig;

public final class AuthFailureError {
    private static final String TAG = "nf_crashReporter";

    private AuthFailureError() {
    }

    /** Holder of the one crash reporter. */
    public static final class valueOf_3 {
        private static final AuthFailureError INSTANCE = new AuthFailureError();

        private valueOf_3() {
        }

        public static AuthFailureError values() {
            return INSTANCE;
        }
    }

    /** Sets the reporter up for the app. */
    public void JSONException(Context context) {
        Log.i(TAG, "crash reporter set up for " + context.getPackageName());
    }

    /** Leaves a breadcrumb. */
    public void valueOf(String breadcrumb) {
        Log.i(TAG, "breadcrumb " + breadcrumb);
    }

    /** Records an exception the app handled. */
    public void JSONException(Throwable throwable) {
        Log.w(TAG, "handled exception", throwable);
    }

    public CrashReporterConfig AuthFailureError(Context context) {
        return new CrashReporterConfig();
    }
}
