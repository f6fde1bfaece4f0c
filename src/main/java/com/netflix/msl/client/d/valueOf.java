package com.netflix.msl.client.d;

/**
 * Chooses the handler of an MSL error by its internal code.
 */
public final class valueOf {
    private valueOf() {
    }

    /** The handler of the error, or null if its code has none. */
    public static Handler AuthFailureError(com.netflix.msl.e.AuthFailureError error, com.netflix.msl.client.JSONException client) {
        int code = error.NetworkError();
        if (code == AuthFailureError.errorCode) {
            return new AuthFailureError(error, client);
        }
        if (code == NetworkError.errorCode) {
            return new NetworkError(error, client);
        }
        if (code == ResourceLocationError.errorCode) {
            return new ResourceLocationError(error, client);
        }
        return null;
    }
}
