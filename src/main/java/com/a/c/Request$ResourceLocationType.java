package com.a.c;

/**
 * Shared lock and counters of a stream string decoder, with its key stream step. The table the
 * step reads is empty, so a decoder that reaches it stops there.
 */
public final class Request$ResourceLocationType {
    public static final Object AuthFailureError = new Object();
    public static int values;
    public static int valueOf;

    private static final char[] table = {};

    /** Returns a copy of the characters from the given start, mixed with the key stream. */
    public static char[] valueOf(long key, char[] source, int start) {
        char[] result = new char[source.length];
        for (int i = start; i < source.length; i++) {
            result[i] = (char) (source[i] ^ table[i] ^ key);
        }
        return result;
    }
}
