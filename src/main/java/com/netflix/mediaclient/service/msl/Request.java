/*
 * Supplies the MSL client with endpoints and transport: URLs come from the configuration agent's
 * Request() object, connectivity from the agent's context, and calls go through the network
 * client. MslCallbacks constructs one instance and returns it from its Request() method, so all
 * MSL traffic routed through it shares this configAgent and netClient.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.msl.client.e.Request$ResourceLocationType;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * MSL network request callback.
 */
final class Request implements Request$ResourceLocationType {
    /** Configuration agent. */
    private final ConfigurationAgent configAgent;
    /** Network client. */
    private final com.netflix.mediaclient.net.values netClient;

    /**
     * Create a new MSL network request.
     *
     * @param configAgent configuration agent.
     * @param netClient network client.
     */
    Request(ConfigurationAgent configAgent, com.netflix.mediaclient.net.values netClient) {
        this.configAgent = configAgent;
        this.netClient = netClient;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#valueOf()
     */
    @Override
    public URL valueOf() {
        // The MSL endpoint is built by passing the fixed path "/msl" to the configuration's
        // NetworkError; the other two URL methods pass the caller's string through instead.
        return configAgent.Request().NetworkError("/msl");
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#values(java.lang.String)
     */
    @Override
    public URL values(final String url) {
        return configAgent.Request().values(url);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#NetworkError(java.lang.String)
     */
    @Override
    public String NetworkError(final String url) {
        return configAgent.Request().JSONException(url);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#AuthFailureError()
     */
    @Override
    public boolean AuthFailureError() {
        // Checks connectivity on the context held by configAgent.valueOf(); the agent must already
        // expose that context when this is called.
        return com.netflix.mediaclient.util.NetworkUtils.isNetworkConnected(configAgent.valueOf().getContext());
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#valueOf(java.lang.String, java.util.Map, java.lang.Object, java.util.List)
     */
    @Override
    public com.netflix.msl.client.b.JSONException valueOf(String url, Map<String, String> headers, Object body, List<Object> requests) throws IOException {
        com.netflix.android.volley.Request.Priority priority = com.netflix.android.volley.Request.Priority.NORMAL;
        // Only url, headers and body reach the network client; its result is returned directly,
        // and any IOException it throws propagates.
        return netClient.values(url, headers, body);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#JSONException()
     */
    @Override
    public String JSONException() {
        // Returned as a fixed literal, so no configuration value changes it.
        return "/android/7.64/api";
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.e.Request$ResourceLocationType#values()
     */
    @Override
    public String values() {
        // Like the path above, a constant independent of configAgent.
        return "/ichnaea/cl2";
    }
}
