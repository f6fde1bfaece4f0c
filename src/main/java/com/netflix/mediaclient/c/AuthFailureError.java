package com.netflix.mediaclient.c;

import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners of network changes; the MSL agent tells them of each change. */
public final class AuthFailureError {
    public static final AuthFailureError valueOf = new AuthFailureError();

    private final CopyOnWriteArraySet<NetworkError> listeners = new CopyOnWriteArraySet<NetworkError>();

    private AuthFailureError() {
    }

    /** Adds the listener; false when it was already added. */
    public boolean JSONException(NetworkError listener) {
        return listeners.add(listener);
    }

    public void AuthFailureError(NetworkError listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that the network changed. */
    public void values() {
        for (NetworkError listener : listeners) {
            listener.onNetworkChange();
        }
    }
}
