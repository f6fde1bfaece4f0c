package com.netflix.mediaclient.util.l10n;

import android.content.res.Configuration;

import java.util.Locale;

/** Locale helpers. */
public final class NetworkError {
    private NetworkError() {
    }

    /** Sets the locale on the configuration, unless it is null, and returns the configuration. */
    public static Configuration JSONException(Configuration configuration, Locale locale) {
        if (locale != null) {
            configuration.setLocale(locale);
        }
        return configuration;
    }
}
