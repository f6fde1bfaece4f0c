/*
 * Stand-in for the device's MediaDrm (a device, not rebuilt), used where the key system is not
 * supported, as on a JVM host: a random unique device id, security level L3, sessions whose keys
 * are the bytes of the key response (16 for AES/CBC, then 32 for HmacSHA256), kept in memory.
 */
package com.netflix.mediaclient.b;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class MediaDrmStandIn implements com.netflix.mediaclient.b.e.values {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] DEVICE_ID = random(16);
    private final Map<String, String> properties = new HashMap<String, String>();
    private final Map<String, byte[]> sessionKeys = new HashMap<String, byte[]>();
    private final Map<String, byte[]> keySets = new HashMap<String, byte[]>();

    MediaDrmStandIn() {
        properties.put("securityLevel", "L3");
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String key(byte[] id) {
        return Arrays.toString(id);
    }

    @Override
    public void AuthFailureError(values_2 listener) {
    }

    @Override
    public synchronized byte[] AuthFailureError() {
        byte[] sessionId = random(16);
        sessionKeys.put(key(sessionId), null);
        return sessionId;
    }

    @Override
    public synchronized void valueOf(byte[] sessionId) {
        sessionKeys.remove(key(sessionId));
    }

    @Override
    public valueOf valueOf(byte[] sessionId, byte[] initData, String mimeType, java.util.HashMap<String, String> optionalParameters) {
        final byte[] challenge = random(32);
        return new valueOf() {
            @Override
            public byte[] JSONException() {
                return challenge;
            }
        };
    }

    @Override
    public synchronized byte[] AuthFailureError(byte[] sessionId, byte[] response) {
        byte[] keySetId = random(16);
        keySets.put(key(keySetId), response.clone());
        sessionKeys.put(key(sessionId), response.clone());
        return keySetId;
    }

    @Override
    public NetworkError valueOf() {
        return new NetworkError() {
            @Override
            public byte[] NetworkError() {
                return new byte[0];
            }

            @Override
            public String valueOf() {
                return "";
            }
        };
    }

    @Override
    public void NetworkError(byte[] response) {
    }

    @Override
    public synchronized void NetworkError() {
        sessionKeys.clear();
    }

    @Override
    public synchronized void NetworkError(byte[] sessionId, byte[] keySetId) {
        sessionKeys.put(key(sessionId), keySets.get(key(keySetId)));
    }

    @Override
    public String JSONException(String propertyName) {
        return properties.get(propertyName);
    }

    @Override
    public byte[] values(String propertyName) {
        return "deviceUniqueId".equals(propertyName) ? DEVICE_ID.clone() : null;
    }

    @Override
    public void values(String propertyName, String value) {
        properties.put(propertyName, value);
    }

    @Override
    public synchronized AuthFailureError JSONException(byte[] sessionId, String cipherAlgorithm, String macAlgorithm) {
        final byte[] keys = sessionKeys.get(key(sessionId));
        if (keys == null || keys.length < 48) {
            throw new IllegalStateException("no keys in session");
        }
        final SecretKeySpec aes = new SecretKeySpec(keys, 0, 16, "AES");
        final SecretKeySpec hmac = new SecretKeySpec(keys, 16, 32, "HmacSHA256");
        return new AuthFailureError() {
            @Override
            public byte[] AuthFailureError(byte[] keyId, byte[] input, byte[] iv) {
                return cipher(Cipher.ENCRYPT_MODE, input, iv);
            }

            @Override
            public byte[] valueOf(byte[] keyId, byte[] input, byte[] iv) {
                return cipher(Cipher.DECRYPT_MODE, input, iv);
            }

            @Override
            public byte[] values(byte[] keyId, byte[] message) {
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(hmac);
                    return mac.doFinal(message);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean NetworkError(byte[] keyId, byte[] message, byte[] signature) {
                return java.security.MessageDigest.isEqual(values(keyId, message), signature);
            }

            private byte[] cipher(int mode, byte[] input, byte[] iv) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                    cipher.init(mode, aes, new IvParameterSpec(iv));
                    return cipher.doFinal(input);
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    @Override
    public synchronized void JSONException(byte[] keySetId) {
        keySets.remove(key(keySetId));
    }
}
