package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse;

/**
 * Exception style class encapsulating Volley errors.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
    /** The server's response, or null when none came back. */
    public final HttpResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(HttpResponse response) {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
