package com.netflix.android.volley;

/**
 * Retry policy for a request.
 */
public interface logI {
    /** Returns the current timeout in milliseconds. */
    int AuthFailureError();

    /** Returns the current retry count. */
    int valueOf();

    /**
     * Prepares for the next retry.
     *
     * @param error the error of the last attempt
     * @throws VolleyError when no retry is left; the caller then gives up
     */
    void AuthFailureError(VolleyError error) throws VolleyError;
}
