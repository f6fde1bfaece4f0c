package com.netflix.android.volley;

/**
 * Delivers responses and errors of requests.
 */
public interface logDx {
    /** Parses a response from the network or cache and delivers it. */
    void JSONException(Request<?> request, Response<?> response);

    /** Like the two-argument form; the runnable runs after delivery. */
    void JSONException(Request<?> request, Response<?> response, Runnable runnable);

    /** Posts an error for the given request. */
    void NetworkError(Request<?> request, VolleyError error);
}
