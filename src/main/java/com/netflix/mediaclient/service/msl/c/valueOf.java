package com.netflix.mediaclient.service.msl.c;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Response;
import com.netflix.mediaclient.util.ResponseData;

import java.io.IOException;
import java.util.Map;

/**
 * A request of the request queue that is carried by MSL: the HTTP stack hands it the headers and
 * takes the response of its MSL exchange instead of making an HTTP call.
 */
public abstract class valueOf<T> extends com.netflix.android.volley.Request<T> {

    private com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry credentials;

    protected valueOf(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /** The user the request is sent for, in place of the signed-in one. */
    public final void JSONException(com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry credentials) {
        this.credentials = credentials;
    }

    /** The user set for this request, or null. */
    public final com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry getCredentials() {
        return credentials;
    }

    /** Runs the MSL exchange with the headers and returns the response body and headers. */
    public abstract ResponseData JSONException(Map<String, String> headers) throws IOException, AuthFailureError;
}
