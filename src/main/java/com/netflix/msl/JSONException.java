package com.netflix.msl;

import com.netflix.mediaclient.util.DrmSession;

/**
 * A key request made on a DRM crypto session: the session entry and the request data it had when
 * the request was made.
 */
public final class JSONException implements com.netflix.msl.a.Request {
    private final DrmSession entry;
    private final byte[] requestData;

    public JSONException(DrmSession entry) {
        this.entry = entry;
        this.requestData = entry.keyRequestData;
    }

    public DrmSession valueOf() {
        return entry;
    }

    /** The request data as it was when the request was made. */
    public Object JSONException() {
        return requestData;
    }
}
