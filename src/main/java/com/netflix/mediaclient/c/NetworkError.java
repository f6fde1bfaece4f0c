package com.netflix.mediaclient.c;

/** Told when the device's network connection changes. */
public interface NetworkError {
    default void onNetworkChange() {
    }
}
