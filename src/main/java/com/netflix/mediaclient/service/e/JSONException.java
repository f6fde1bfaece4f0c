package com.netflix.mediaclient.service.e;

/** The logging agent as the other agents find it. */
public interface JSONException extends LoggingControl {
    /** Sends the events logged so far, as before a logout. */
    default void Request() {
        flush();
    }

    /** Checks the sending state now, as before a profile switch. */
    default void Request$ResourceLocationType() {
        checkState();
    }
}
