package com.netflix.mediaclient.util;

import java.util.Map;

/**
 * The parts of an API request that travels inside an MSL message.
 */
public final class ServerError {
    public final String NetworkError;
    public final String JSONException;
    public final Map<String, String> values;
    public final String valueOf;
    public final String AuthFailureError;

    /**
     * @param path the API path
     * @param method the HTTP method
     * @param headers the request headers, may be null
     * @param query the encoded query, may be null
     * @param payload the body, may be null
     */
    public ServerError(String path, String method, Map<String, String> headers, String query, String payload) {
        this.NetworkError = path;
        this.JSONException = method;
        this.values = headers;
        this.valueOf = query;
        this.AuthFailureError = payload;
    }
}
