package com.netflix.cl;

import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;

/**
 * What an app supplies to consolidated logging: its loggers, clock and event source.
 */
public interface NetflixAppPlatform$NetflixAppPlatformImpl {
    Platform.LocalLogger getLocalLogger();

    Platform.ErrorReporter getErrorReporter();

    long getCurrentTimeInMs();

    LoggingSource getLoggingSource();

    LoggingSchema getLoggingSchema();

    String getSchemaVersion();

    void reInit();
}
