package com.netflix.msl.i;

import com.netflix.msl.b.AuthHandler;

import java.util.Set;

/**
 * What an MSL entity needs to send and receive messages: its entity authentication data, the
 * authentication factories by scheme, its token store, and its encoder and encoding formats.
 */
public abstract class values {
    public abstract com.netflix.msl.b.JSONException getEntityAuthenticationData();

    /** The factory of the entity authentication scheme, or null if unknown. */
    public abstract AuthHandler values(com.netflix.msl.b.ServerError scheme);

    public abstract ParseError getMslStore();

    public abstract com.netflix.msl.io.ServerError getMslEncoderFactory();

    /** The encoding formats this entity supports; messages are written in the first. */
    public abstract Set<com.netflix.msl.io.VolleyError> getEncoderFormats();
}
