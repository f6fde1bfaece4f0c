package com.netflix.mediaclient.util;

/**
 * A DRM crypto session: its session ID, the key set its keys were stored under, and the key
 * request made on it.
 */
public final class DrmSession {
    /** The session ID, or null once the session is closed. */
    public byte[] sessionId;
    /** The key set, or null before the key response. */
    public NoConnectionError keySet;
    /** The key request data. */
    public byte[] keyRequestData;

    public DrmSession() {
    }
}
