package com.netflix.mediaclient.service.configuration.c;

/** Fetches the answer to a DRM provisioning request. */
public interface logIx {
    byte[] JSONException(com.netflix.mediaclient.b.e.values.NetworkError provisionRequest) throws Exception;
}
