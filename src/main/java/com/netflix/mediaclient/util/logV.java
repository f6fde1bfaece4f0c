package com.netflix.mediaclient.util;

/**
 * A DRM crypto session: its session ID, the key set its keys were stored under, and the key
 * request made on it.
 */
public final class logV {
    /** The session ID, or null once the session is closed. */
    public byte[] values;
    /** The key set, or null before the key response. */
    public NoConnectionError JSONException;
    /** The key request data. */
    public byte[] AuthFailureError;

    public logV() {
    }
}
