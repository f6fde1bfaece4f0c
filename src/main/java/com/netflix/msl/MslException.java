/*
 * Base of the checked MSL failures: each keeps the MSL error it was thrown for and builds its
 * message from that error's message, optionally followed by details in brackets, with or without a
 * cause.
 */
package com.netflix.msl;

/** An MSL failure, carrying its {@link valueOf MSL error}. */
@SuppressWarnings("serial")
public class MslException extends Exception {
    private final valueOf error;

    public MslException(valueOf error) {
        super(error.getMessage());
        this.error = error;
    }

    public MslException(valueOf error, String details) {
        // With details "authdata", the message becomes the error's message followed by "
        // [authdata]".
        super(error.getMessage() + " [" + details + "]");
        this.error = error;
    }

    public MslException(valueOf error, Throwable cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    public MslException(valueOf error, String details, Throwable cause) {
        super(error.getMessage() + " [" + details + "]", cause);
        this.error = error;
    }

    public final valueOf getError() {
        return error;
    }
}
