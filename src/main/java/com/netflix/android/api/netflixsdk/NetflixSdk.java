/*
 * Core SDK calls: a user auth check, breadcrumbs and handled exceptions for crash reporting, and
 * events sent as JSON. It also sets the locale, shows or hides the access button and menu on an
 * Activity, and reports the crash reporter setup and the SDK version.
 */
package com.netflix.android.api.netflixsdk;

import android.app.Activity;

import com.netflix.android.api.common.CrashReporterConfig;

public interface NetflixSdk {
    void checkUserAuth(Activity activity);

    void leaveBreadcrumb(String json);

    void logHandledException(Throwable throwable);

    void sendCLEvent(String eventType, String json);

    void setLocale(Locale locale);

    void showNetflixAccessButton(Activity activity);

    void hideNetflixAccessButton(Activity activity);

    void showNetflixMenu(Activity activity, int position);

    void hideNetflixMenu(Activity activity);

    CrashReporterConfig getCrashReporterConfig();

    String getSdkVersion();
}
