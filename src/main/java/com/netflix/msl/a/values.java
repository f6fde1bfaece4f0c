package com.netflix.msl.a;

import com.netflix.msl.io.MslEncoderException;

/** Key request data sent in a message header to ask for session keys. */
public interface values {
    /** Name of the key exchange scheme. */
    String getScheme();

    /** The scheme's key data. */
    com.netflix.msl.io.logVx getKeydata(com.netflix.msl.io.ServerError encoder, com.netflix.msl.io.VolleyError format)
            throws MslEncoderException;
}
