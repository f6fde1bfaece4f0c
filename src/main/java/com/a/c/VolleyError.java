package com.a.c;

/** Shared lock and loop index of the string decoders. */
public final class VolleyError {
    public static final Object NetworkError = new Object();
    public static int JSONException;
}
