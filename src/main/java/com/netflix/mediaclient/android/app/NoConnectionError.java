/*
 * A status that holds only its code: it returns no message and never asks for one to be shown.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Immutable status for the shared constants: a code, no message.
 */
public final class NoConnectionError extends BaseStatus {
    public NoConnectionError(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final String NetworkError() {
        return null;
    }

    @Override
    public final boolean Request$ResourceLocationType() {
        return false;
    }

    @Override
    public final String toString() {
        // Prints the enum's name, for example "ImmutableStatus, NETWORK_ERROR".
        return "ImmutableStatus, " + statusCode;
    }
}
