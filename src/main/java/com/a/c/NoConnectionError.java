package com.a.c;

/** Shared lock, loop index and current character of a string decoder. */
public final class NoConnectionError {
    public static final Object AuthFailureError = new Object();
    public static int values;
    public static char NetworkError;
}
