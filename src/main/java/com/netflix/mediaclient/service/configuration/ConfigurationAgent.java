package com.netflix.mediaclient.service.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.android.app.AuthFailureError;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Collection;
import java.util.Collections;

/**
 * Settings agent. The server base URL is read, on every call, from the system property
 * nf.server.url, else from the "nf_configuration" preferences key "server_url", else the
 * default; the feature flags come from the same preferences.
 */
public final class ConfigurationAgent extends com.netflix.mediaclient.service.AuthFailureError {
    static final String PREFERENCES = "nf_configuration";
    static final String DEFAULT_SERVER_URL = "https://www.netflix.com";

    public ConfigurationAgent(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return "config";
    }

    @Override
    public void NoConnectionError() {
        NetworkError(AuthFailureError.values);
    }

    /** Endpoints of the server. */
    public EndpointRegistry Request() {
        String url = System.getProperty("nf.server.url");
        if (url == null) {
            url = preferences().getString("server_url", DEFAULT_SERVER_URL);
        }
        return new EndpointRegistry(url);
    }

    /** True when sign-in skips SSO and goes straight to the password screen. */
    public boolean logDx() {
        return preferences().getBoolean("skip_sso", false);
    }

    /** True when shared logout is turned off. */
    public boolean logD() {
        return preferences().getBoolean("shared_logout_disabled", false);
    }

    /** When the keys of stored crypto sessions are loaded again. */
    public KeyRestoreMode logW() {
        return KeyRestoreMode.valueOf(preferences().getString("key_restore_mode", KeyRestoreMode.DELAYED.name()));
    }

    /** Packages whose stores are not read. */
    public Collection<String> logIx() {
        return preferences().getStringSet("excluded_packages", Collections.emptySet());
    }

    private SharedPreferences preferences() {
        return NetworkError_3.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
