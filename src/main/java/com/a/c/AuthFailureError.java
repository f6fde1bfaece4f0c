package com.a.c;

/**
 * Shared lock and counters of the block-cipher string decoders, with their two cipher steps. The
 * table the steps read is empty, so a decoder that reaches them stops there.
 */
public final class AuthFailureError {
    public static final Object valueOf = new Object();
    public static int values_3;
    public static int AuthFailureError;
    public static int JSONException;

    private static final int[] table = {};

    /** Mixes the round keys with the table. */
    public static void values(int[] keys) {
        for (int i = 0; i < keys.length; i++) {
            keys[i] ^= table[i];
        }
    }

    /** Round function over the table. */
    public static int AuthFailureError(int half) {
        return table[half >>> 24] + table[(half >>> 16) & 0xff] ^ table[(half >>> 8) & 0xff] + table[half & 0xff];
    }
}
