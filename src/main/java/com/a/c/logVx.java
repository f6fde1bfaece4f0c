package com.a.c;

/** Shared lock, seed and loop index of the string decoders. */
public final class logVx {
    public static final Object NetworkError = new Object();
    public static int valueOf;
    public static int AuthFailureError;
}
