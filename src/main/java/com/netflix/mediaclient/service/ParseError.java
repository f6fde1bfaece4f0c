package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Told once the platform has started, or that it failed to start.
 */
public interface ParseError {
    /** Every agent started; the user agent is handed over. */
    void AuthFailureError(UserAgent userAgent);

    /** Start-up failed with this status. */
    void JSONException(Status status);
}
