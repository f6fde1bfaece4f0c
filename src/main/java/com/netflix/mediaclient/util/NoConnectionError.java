package com.netflix.mediaclient.util;

/**
 * The ID of a DRM key set; also the clock of the SDK's events.
 */
public final class NoConnectionError {
    private final byte[] keySetId;

    public NoConnectionError(byte[] keySetId) {
        this.keySetId = keySetId;
    }

    public byte[] valueOf() {
        return keySetId;
    }

    /** The current time in milliseconds. */
    public static long NetworkError() {
        return System.currentTimeMillis();
    }
}
