package com.a.c;

/** Shared lock, loop index, current character and rotation of the string decoders. */
public final class ParseError {
    public static final Object NetworkError = new Object();
    public static int values;
    public static char JSONException;
    public static int valueOf;
}
