/*
 * Carries one CrashReporterConfig, unchanged, as the result of getCrashReporterConfig.
 */
package com.netflix.unity.api;

import com.netflix.android.api.common.CrashReporterConfig;

public class NetflixCrashConfig {
    public final CrashReporterConfig config;

    public NetflixCrashConfig(CrashReporterConfig config) {
        this.config = config;
    }
}
