package com.netflix.msl;

/** MSL errors of app authentication. */
public final class AuthFailureError {
    private AuthFailureError() {
    }

    /** The HMAC of app authentication data could not be computed. */
    public static final valueOf trackingInfo = new valueOf(5003, "Error computing the app authentication HMAC.");
}
