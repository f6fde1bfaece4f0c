package com.netflix.android.api.common;

/**
 * The crash reporter's setup as handed to a game; the reporter in this SDK carries no settings.
 */
public class CrashReporterConfig {
}
