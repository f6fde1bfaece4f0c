/*
 * Holds the client's MSL context: entity authentication data, the authentication factories by
 * scheme, the token store, the encoding formats and one encoder factory. Values are set on a
 * Builder obtained from the static factory method and are taken over when the context is built.
 */
package com.netflix.msl.client;

import com.netflix.msl.b.AuthHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The MSL context of the client, made with its builder.
 */
public final class NetworkError extends com.netflix.msl.i.values {
    /** Builds an MSL context; the formats default to JSON. */
    public static final class Builder {
        private com.netflix.msl.b.JSONException entityAuthData;
        private final Map<com.netflix.msl.b.ServerError, AuthHandler> factories =
                new HashMap<com.netflix.msl.b.ServerError, AuthHandler>();
        private com.netflix.msl.i.ParseError store;
        /**
         * Defaults to a one-element set, and a set made by Collections.singleton cannot be
         * modified.
         */
        private Set<com.netflix.msl.io.VolleyError> formats =
                Collections.singleton(com.netflix.msl.io.VolleyError.NetworkError);

        Builder() {
        }

        /** The entity authentication data. */
        public Builder JSONException(com.netflix.msl.b.JSONException entityAuthData) {
            this.entityAuthData = entityAuthData;
            return this;
        }

        /** The entity authentication factories by scheme. */
        public Builder AuthFailureError(Map<com.netflix.msl.b.ServerError, AuthHandler> factories) {
            // Entries are merged, so repeated calls add to the map, and a later factory for the
            // same scheme replaces the earlier one.
            this.factories.putAll(factories);
            return this;
        }

        /** The token store. */
        public Builder AuthFailureError(com.netflix.msl.i.ParseError store) {
            this.store = store;
            return this;
        }

        /** The encoding formats; messages are written in the first. */
        public Builder AuthFailureError(Set<com.netflix.msl.io.VolleyError> formats) {
            // The formats are copied into an insertion-ordered set, so the first format in the
            // caller's iteration order stays first, and later changes to the caller's set have no
            // effect.
            this.formats = new LinkedHashSet<com.netflix.msl.io.VolleyError>(formats);
            return this;
        }

        public NetworkError values() {
            return new NetworkError(this);
        }
    }

    private final com.netflix.msl.b.JSONException entityAuthData;
    private final Map<com.netflix.msl.b.ServerError, AuthHandler> factories;
    private final com.netflix.msl.i.ParseError store;
    private final Set<com.netflix.msl.io.VolleyError> formats;
    private final com.netflix.msl.io.ServerError encoder = new com.netflix.msl.io.ServerError();

    private NetworkError(Builder builder) {
        this.entityAuthData = builder.entityAuthData;
        // The map is copied, so factories added to the builder after building do not change this
        // context.
        this.factories = new HashMap<com.netflix.msl.b.ServerError, AuthHandler>(builder.factories);
        this.store = builder.store;
        this.formats = builder.formats;
    }

    public static Builder AuthFailureError() {
        return new Builder();
    }

    @Override
    public com.netflix.msl.b.JSONException getEntityAuthenticationData() {
        return entityAuthData;
    }

    @Override
    public AuthHandler values(com.netflix.msl.b.ServerError scheme) {
        // Returns null for a scheme with no factory; the header and authdata parsers turn that
        // into an entity authentication error.
        return factories.get(scheme);
    }

    @Override
    public com.netflix.msl.i.ParseError getMslStore() {
        // Stays null unless a store was set on the builder.
        return store;
    }

    @Override
    public com.netflix.msl.io.ServerError getMslEncoderFactory() {
        return encoder;
    }

    @Override
    public Set<com.netflix.msl.io.VolleyError> getEncoderFormats() {
        return formats;
    }
}
