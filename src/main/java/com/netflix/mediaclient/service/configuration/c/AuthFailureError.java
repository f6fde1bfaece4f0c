package com.netflix.mediaclient.service.configuration.c;

import com.netflix.mediaclient.StatusCode;

/** Receives the DRM failures of the crypto manager. */
public interface AuthFailureError {
    void values(com.netflix.mediaclient.service.error.a.values source, StatusCode code, Throwable cause);
}
