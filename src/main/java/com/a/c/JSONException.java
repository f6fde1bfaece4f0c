package com.a.c;

/** Shared lock and loop index of a string decoder. */
public final class JSONException {
    public static final Object NetworkError = new Object();
    public static int AuthFailureError;
}
