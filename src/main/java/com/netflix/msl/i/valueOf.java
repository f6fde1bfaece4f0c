/*
 * Decodes Base64 text to bytes with Android's default flags.
 */
package com.netflix.msl.i;

import android.util.Base64;

/** Base64 conversion. */
public final class valueOf {
    private valueOf() {
    }

    public static byte[] valueOf(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
