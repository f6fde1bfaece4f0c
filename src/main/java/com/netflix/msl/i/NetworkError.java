package com.netflix.msl.i;

import com.netflix.msl.MslEntityAuthException;

/** Decides which entities may authenticate with which scheme. */
public interface NetworkError {
    /** Throws if the entity may not use the scheme. */
    void JSONException(String identity, com.netflix.msl.b.ServerError scheme) throws MslEntityAuthException;
}
