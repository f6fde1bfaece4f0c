package com.netflix.mediaclient.util.a;

import android.content.Context;

import com.netflix.mediaclient.util.NetflixHttpHelper;

/**
 * The server environment the app is set to, kept in the app's preferences.
 */
public final class NetworkError {
    /** Preference key of the environment's name. */
    static final String KEY_ENVIRONMENT = "nf_environment";

    private NetworkError() {
    }

    /** Sets the environment, by its name. */
    public static void NetworkError(Context context, String environment) {
        NetflixHttpHelper.putString(context, KEY_ENVIRONMENT, environment);
    }
}
