package com.netflix.mediaclient.service;

/**
 * Names the debug events that NoConnectionError sends.
 */
public final class Request {
    private Request() {
    }

    /** Type of a debug event: the SDK start result, or a logout. */
    public enum ResourceLocationType {
        SdkInit,
        Logout;

        /** The value the event carries under "type". */
        public String AuthFailureError() {
            return name();
        }
    }
}
