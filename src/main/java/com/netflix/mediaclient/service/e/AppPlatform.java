/*
 * Supplies the hooks the logging library asks its host platform for. These are a local logger that
 * forwards messages under one fixed tag, an error reporter whose methods do nothing, the wall
 * clock, and fixed source, schema and schema-version values. The reInit hook passes a value from a
 * shared service object on to another component.
 */
package com.netflix.mediaclient.service.e;

import com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl;
import com.netflix.cl.Platform;
import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;

public final class AppPlatform implements NetflixAppPlatform$NetflixAppPlatformImpl {
    /**
     * Every message goes out under the tag "nf_log_clv2_SDKPlatform"; isDebug always reports
     * false.
     */
    private final Platform.LocalLogger localLogger = new Platform.LocalLogger() {

        public void debug(String str) {
            com.netflix.mediaclient.b.valueOf.NetworkError("nf_log_clv2_SDKPlatform", str);
        }

        public void debug(String str, Object... objArr) {
            com.netflix.mediaclient.b.valueOf.AuthFailureError("nf_log_clv2_SDKPlatform", str, objArr);
        }

        public void error(String str) {
            com.netflix.mediaclient.b.valueOf.AuthFailureError("nf_log_clv2_SDKPlatform", str);
        }

        public void error(String str, Object... objArr) {
            com.netflix.mediaclient.b.valueOf.JSONException("nf_log_clv2_SDKPlatform", str, objArr);
        }

        public boolean isDebug() {
            return false;
        }
    };
    /**
     * Both methods are empty, so handled exceptions reported through this object are dropped.
     */
    private final Platform.ErrorReporter errorReporter = new Platform.ErrorReporter() {
        public void logHandledException(String str) {
        }

        public void logHandledException(String str, Throwable th) {
        }
    };

    public final Platform.LocalLogger getLocalLogger() {
        return localLogger;
    }

    public final Platform.ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public final long getCurrentTimeInMs() {
        return System.currentTimeMillis();
    }

    public final LoggingSource getLoggingSource() {
        return LoggingSource.androidGame;
    }

    public final LoggingSchema getLoggingSchema() {
        return LoggingSchema.netflixApp;
    }

    /**
     * Fixed schema version string returned on every call.
     */
    public final String getSchemaVersion() {
        return "4.0.0-1.358.0";
    }

    public final void reInit() {
        values.AuthFailureError(com.netflix.mediaclient.service.ServerError.AuthFailureError().valueOf());
    }
}
