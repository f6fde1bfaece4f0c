package com.netflix.mediaclient.service.configuration.c;

/** What an ESN is made from: the DRM's security level, the suffix and the DRM's unique device id. */
public final class logD {
    public final NoConnectionError AuthFailureError;
    public final String values_3;
    public final byte[] JSONException;

    public logD(NoConnectionError securityLevel, String suffix, byte[] deviceId) {
        this.AuthFailureError = securityLevel;
        this.values_3 = suffix;
        this.JSONException = deviceId;
    }
}
