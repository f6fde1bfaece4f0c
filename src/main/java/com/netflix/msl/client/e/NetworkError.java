package com.netflix.msl.client.e;

/** Receives the tokens that responses carry in their headers. */
public interface NetworkError {
    void valueOf(String deviceIdToken);

    void AuthFailureError(String ssoToken);
}
