package com.netflix.mediaclient.service.configuration.c;

import org.apache.http.client.methods.HttpPost;

/**
 * An event fetcher that uses provided {@link logIx} to fetch events.
 */
public final class logV extends logVx {
    private logIx fetcher;

    /**
     * Creates a client side event fetcher.
     *
     * @param request {@link logIx} implementation.
     * @param params an instance of {@link com.netflix.mediaclient.b.e.values.NetworkError} containing request data.
     * @param l a {@link logI} to be notified when the fetching is complete.
     */
    logV(logIx request, com.netflix.mediaclient.b.e.values.NetworkError params, logI l) {
        super(params, l);
        // The fetcher replaces the HTTP path; the base class's request is passed to it as input.
        fetcher = request;
    }

    @Override
    protected final byte[] doInBackground(Void... args) {
        return fetch();
    }

    @Override
    protected final void prepare(HttpPost httpPost) {
    }

    /**
     * Uses provided {@link logIx} to download event.
     *
     * @return a byte array of event received.
     */
    @Override
    protected final byte[] fetch() {
        byte[] event = null;
        try {
            // Any Throwable from the fetcher is swallowed, so event stays null and the listener
            // gets onError.
            event = fetcher.JSONException(request);
            if (event != null) {
                Integer.valueOf(event.length);
            }
        } catch (Throwable ignored) {
        }

        // Unlike logVx.fetch, a null result is reported through onError, never as onSuccess(null).
        if (listener != null) {
            if (event != null) {
                listener.onSuccess(event);
            } else {
                listener.onError();
            }
        }

        return event;
    }

    @Override
    protected final String getUrl() {
        return null;
    }
}
