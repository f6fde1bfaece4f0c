package com.netflix.mediaclient.b.e;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import java.util.HashMap;

/**
 * A DRM engine: sessions, key requests and responses, provisioning, properties and crypto
 * sessions.
 */
public interface values {

    /** A key request; only its data is used. */
    interface valueOf {
        byte[] JSONException();
    }

    /** A crypto session bound to the keys of one DRM session. */
    interface AuthFailureError {
        byte[] AuthFailureError(byte[] keyId, byte[] input, byte[] iv);

        byte[] valueOf(byte[] keyId, byte[] input, byte[] iv);

        byte[] values(byte[] keyId, byte[] message);

        boolean NetworkError(byte[] keyId, byte[] message, byte[] signature);
    }

    /** A provisioning request: its data and the URL to send it to. */
    interface NetworkError {
        byte[] NetworkError();

        String valueOf();
    }

    /** Receives the engine's events. */
    interface values_2 {
        void AuthFailureError(values drm, byte[] sessionId, int event, int extra, byte[] data);
    }

    void AuthFailureError(values_2 listener);

    byte[] AuthFailureError() throws NotProvisionedException, ResourceBusyException;

    void valueOf(byte[] sessionId);

    valueOf valueOf(byte[] sessionId, byte[] initData, String mimeType, HashMap<String, String> optionalParameters)
            throws NotProvisionedException;

    byte[] AuthFailureError(byte[] sessionId, byte[] response) throws NotProvisionedException, DeniedByServerException;

    NetworkError valueOf();

    void NetworkError(byte[] response) throws DeniedByServerException;

    void NetworkError();

    void NetworkError(byte[] sessionId, byte[] keySetId);

    String JSONException(String propertyName);

    byte[] values(String propertyName);

    void values(String propertyName, String value);

    AuthFailureError JSONException(byte[] sessionId, String macAlgorithm, String encryptionAlgorithm);

    void JSONException(byte[] keySetId);
}
