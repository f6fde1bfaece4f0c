package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonFactory;

/**
 * Holder of the shared JSON factory, built on first use.
 */
public final class values {
    private values() {
    }

    public static final class NetworkError {
        public static final JsonFactory valueOf = new JsonFactory();
    }
}
