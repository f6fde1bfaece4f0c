package com.a.c;

/** Shared lock, loop index and pair state of the string decoders. */
public final class logV {
    public static final Object Request = new Object();
    public static int AuthFailureError;
    public static char NetworkError;
    public static char values;
    public static int valueOf;
    public static int ServerError;
    public static int JSONException;
    public static int Request$ResourceLocationType;
}
