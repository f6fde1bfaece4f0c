package com.netflix.mediaclient.service.b;

/** Sends data requests to the server. */
public interface values {
    void valueOf(com.netflix.mediaclient.service.msl.c.valueOf<?> request);
}
