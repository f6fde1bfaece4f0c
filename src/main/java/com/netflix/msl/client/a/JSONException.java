/*
 * Computes HMAC-SHA256 of data under one fixed key and wraps each result so that callers only get
 * copies of its bytes.
 */
package com.netflix.msl.client.a;

import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Computes HMAC-SHA256 values with one key.
 */
public final class JSONException {
    /** A computed HMAC. */
    public static final class Hmac {
        private final byte[] value;

        Hmac(byte[] value) {
            this.value = value;
        }

        public byte[] NetworkError() {
            // A copy is returned, so callers cannot change the held value.
            return value.clone();
        }
    }

    private final SecretKeySpec key;

    public JSONException(byte[] key) {
        this.key = new SecretKeySpec(key, "HmacSHA256");
    }

    public Hmac values(byte[] data) throws MslCryptoException {
        try {
            // A new Mac is made on each call because a Mac instance holds state between updates.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            return new Hmac(mac.doFinal(data));
        } catch (GeneralSecurityException e) {
            // Any failure to get or initialise the algorithm surfaces as the app authentication
            // HMAC error.
            throw new MslCryptoException(com.netflix.msl.AuthFailureError.trackingInfo, e);
        }
    }
}
