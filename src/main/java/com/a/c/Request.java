package com.a.c;

/** Shared lock, table position, key, characters and count of the table-walking string decoders. */
public final class Request {
    public static final Object Request$ResourceLocationType = new Object();
    public static int NetworkError;
    public static int AuthFailureError;
    public static char values;
    public static char JSONException;
    public static int valueOf;
}
