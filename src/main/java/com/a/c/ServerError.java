package com.a.c;

/** Shared lock and loop index of the string decoders. */
public final class ServerError {
    public static final Object JSONException = new Object();
    public static int AuthFailureError;
}
