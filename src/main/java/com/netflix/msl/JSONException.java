package com.netflix.msl;

import com.netflix.mediaclient.util.logV;

/**
 * A key request made on a DRM crypto session: the session entry and the request data it had when
 * the request was made.
 */
public final class JSONException implements com.netflix.msl.a.Request {
    private final logV entry;
    private final byte[] requestData;

    public JSONException(logV entry) {
        this.entry = entry;
        this.requestData = entry.AuthFailureError;
    }

    public logV valueOf() {
        return entry;
    }

    /** The request data as it was when the request was made. */
    public Object JSONException() {
        return requestData;
    }
}
