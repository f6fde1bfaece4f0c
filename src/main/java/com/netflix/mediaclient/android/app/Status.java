package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Outcome of an SDK operation: a status code, optionally a message and whether it is shown.
 */
public interface Status {
    StatusCode values();

    /** Succeeded. */
    boolean AuthFailureError();

    /** Failed. */
    boolean valueOf();

    /** Succeeded with a warning. */
    boolean JSONException();

    /** Message for the user, or null. */
    String NetworkError();

    /** Whether the message is to be shown. */
    boolean Request$ResourceLocationType();
}
