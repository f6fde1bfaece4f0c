package com.netflix.msl.io;

import android.util.Base64;

/**
 * A string read from JSON. It is text, or the base64 form of a byte array: the reader of the
 * value decides which.
 */
public final class logEx {
    private final String text;

    public logEx(String text) {
        this.text = text;
    }

    byte[] bytes() throws MslEncoderException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new MslEncoderException("Not base64: " + text, e);
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
