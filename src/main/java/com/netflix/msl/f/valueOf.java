package com.netflix.msl.f;

import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.logVx;

/**
 * User authentication data: the scheme and the data identifying the user under it.
 */
public abstract class valueOf {
    private final String scheme;

    protected valueOf(String scheme) {
        this.scheme = scheme;
    }

    /** The scheme-specific authentication data. */
    public abstract logVx getAuthData(com.netflix.msl.io.ServerError encoder, com.netflix.msl.io.VolleyError format)
            throws MslEncoderException;

    /** The data as sent in a header: {scheme, authdata}. */
    public final logVx toMslObject(com.netflix.msl.io.ServerError encoder, com.netflix.msl.io.VolleyError format)
            throws MslEncoderException {
        return encoder.valueOf().NetworkError("scheme", scheme).NetworkError("authdata", getAuthData(encoder, format));
    }
}
