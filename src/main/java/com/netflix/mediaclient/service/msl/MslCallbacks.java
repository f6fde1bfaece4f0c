package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.c.NoConnectionError;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.getLogTag;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.msl.client.e.Request$ResourceLocationType;
import com.netflix.msl.client.e.ServerError;

import java.util.HashMap;
import java.util.Map;

/**
 * MSL client callbacks backed by the user and configuration agents.
 */
public final class MslCallbacks implements ServerError {
    /** Cached MSL configurations. */
    private final Map<String, MslConfigWrapper> wrappers = new HashMap<String, MslConfigWrapper>();
    /** User agent. */
    private final UserAgent userAgent;
    /** Application context. */
    private final Context context;
    /** Callback. */
    private final com.netflix.mediaclient.servicemgr.valueOf callback;
    /** Error info. */
    private final com.netflix.mediaclient.android.app.ForegroundTracker foregroundTracker;
    /** MSL store. */
    private final MslStore store;
    /** Default MSL configuration. */
    private final MslConfigWrapper defaultConfig;
    /** MSL request. */
    private final Request request;

    /**
     * Create a new MSL callbacks.
     *
     * @param context application context.
     * @param configAgent configuration agent
     * @param userAgent user agent
     * @param networkAgent network agent
     * @param callback callback
     * @param foregroundTracker whether the app is in the foreground
     */
    public MslCallbacks(Context context, ConfigurationAgent configAgent, UserAgent userAgent, com.netflix.mediaclient.service.b.JSONException networkAgent, com.netflix.mediaclient.servicemgr.valueOf callback, com.netflix.mediaclient.android.app.ForegroundTracker foregroundTracker) {
        this.userAgent = userAgent;
        this.context = context;
        this.callback = callback;
        this.foregroundTracker = foregroundTracker;
        store = new MslStore(context);
        // The default configuration is registered under its own name. A later valueOf(esn) with
        // that name then returns this same instance instead of loading another.
        defaultConfig = new MslConfigWrapper(com.netflix.mediaclient.service.configuration.c.ServerError.NetworkError());
        wrappers.put(defaultConfig.AuthFailureError(), defaultConfig);
        // Request gets only the configuration agent and the network client taken from the network
        // agent.
        request = new Request(configAgent, networkAgent.ParseError());
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#values()
     */
    @Override
    public String values() {
        return userAgent.getMSLUserCredentialRegistry().JSONException();
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#NetworkError()
     */
    @Override
    public String NetworkError() {
        return userAgent.getCurrentProfileGuid();
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#valueOf()
     */
    @Override
    public void valueOf() {
        userAgent.requestMslLogout();
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#AuthFailureError()
     */
    @Override
    public void AuthFailureError() {
        // The flag is stored before either branch, so it is set whichever path follows.
        NetflixHttpHelper.putBoolean(context, "nf_drm_force_esn_migration", true);
        // With no tracker, or when foregroundTracker.isInForeground() is true, the callback gets
        // MSL_WEA_ESN_MIGRATION_NEEDED. Otherwise util.NetworkError.NetworkError(context) runs and
        // the callback is not called.
        if (foregroundTracker != null && !foregroundTracker.isInForeground()) {
            com.netflix.mediaclient.util.NetworkError.NetworkError(context);
        } else {
            callback.values(StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED);
        }
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#JSONException()
     */
    @Override
    public String JSONException() {
        return NetflixHttpHelper.getString(context, "useragent_current_profile_id", null);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#ParseError()
     */
    @Override
    public com.netflix.msl.a.Request ParseError() {
        return com.netflix.mediaclient.service.configuration.c.ServerError.NetworkError().values();
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#valueOf(java.lang.String)
     */
    @Override
    public synchronized com.netflix.msl.client.e.JSONException valueOf(final String esn) {
        // The method is synchronized because the wrappers HashMap is shared across calls and is
        // not thread-safe. When no drmManager is found for the esn, it returns null and the cache
        // is not touched.
        final NoConnectionError drmManager = NoConnectionError.values(esn);
        if (drmManager == null)
            return null;
        // Return saved MSL config.
        MslConfigWrapper wrapper = wrappers.get(esn);
        if (wrapper == null) {
            // Load a new MSL config and save it.
            final com.netflix.mediaclient.service.configuration.c.valueOf config = com.netflix.mediaclient.service.configuration.c.ServerError.values(drmManager);
            // When the config is null, nothing is cached and null is returned, so the next call
            // with the same esn tries to load again.
            if (config != null) {
                wrapper = new MslConfigWrapper(config);
                wrappers.put(wrapper.AuthFailureError(), wrapper);
            }
        }
        return wrapper;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#Request$ResourceLocationType()
     */
    @Override
    public com.netflix.msl.client.e.JSONException Request$ResourceLocationType() {
        // This always returns the single instance built in the constructor.
        return defaultConfig;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#Request()
     */
    @Override
    public Request$ResourceLocationType Request() {
        return request;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.ServerError#NoConnectionError()
     */
    @Override
    public com.netflix.msl.client.e.AuthFailureError NoConnectionError() {
        return store;
    }

    @Override
    public void AuthFailureError(String extra) {
        getLogTag.valueOf(context, extra);
    }

    @Override
    public void NetworkError(String reason) {
        // The reason is wrapped in a new Throwable, so the recorded stack trace starts in this
        // method.
        com.netflix.mediaclient.service.e.LoggingHelper.logHandledException(new Throwable(reason));
    }

    @Override
    public void ServerError() {
        userAgent.clearAllCookies();
    }

    @Override
    public String values(String reason) {
        return reason;
    }
}
