package com.netflix.mediaclient.service.configuration.c;

/**
 * Both callbacks are invoked from fetch, on the background thread that runs it.
 */
public interface logI {
    /**
     * Called when fetching has finished.
     *
     * @param data a byte array of received data, or null if nothing was received.
     */
    void onSuccess(byte[] data);

    /**
     * Called when the request failed.
     */
    void onError();
}
