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
    static final String DEFAULT_SERVER_URL = "http://localhost:8080"; // the game server is not rebuilt: a local stand-in by default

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

    /**
     * The sampling of one kind of CL event: the "cl_spec_" + key preference, a JSON object with
     * its fields, or null when there is none.
     */
    public com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification values(String key) {
        String json = preferences().getString("cl_spec_" + key, null);
        return json == null ? null : new com.google.gson.Gson().fromJson(json,
                com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification.class);
    }

    /** Packages whose stores are not read. */
    public Collection<String> logIx() {
        return preferences().getStringSet("excluded_packages", Collections.emptySet());
    }

    /**
     * Refreshes the settings for the user the user agent starts with. The settings are kept on the
     * device, not fetched per user, so there is nothing to refresh: the callback, if any, is told
     * at once.
     */
    public void values(com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry user, boolean signedIn, Runnable done) {
        if (done != null) {
            done.run();
        }
    }

    /** The device's ESN, or null before the crypto set-up made one. */
    public String AuthFailureError() {
        return com.netflix.mediaclient.service.configuration.esn.JSONException.AuthFailureError();
    }

    /** The provider of the device's ESN, read when it is asked for. */
    public com.netflix.mediaclient.service.configuration.esn.AuthFailureError Request$ResourceLocationType() {
        return this::AuthFailureError;
    }

    private SharedPreferences preferences() {
        return NetworkError_3.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
