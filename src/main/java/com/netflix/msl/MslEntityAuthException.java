package com.netflix.msl;

/** Entity authentication failed; may carry the entity authentication data concerned. */
@SuppressWarnings("serial")
public class MslEntityAuthException extends MslException {
    private com.netflix.msl.b.JSONException authData;

    public MslEntityAuthException(valueOf error) {
        super(error);
    }

    public MslEntityAuthException(valueOf error, String details) {
        super(error, details);
    }

    /** Records the entity authentication data concerned and returns this exception. */
    public final MslEntityAuthException JSONException(com.netflix.msl.b.JSONException authData) {
        this.authData = authData;
        return this;
    }

    public final com.netflix.msl.b.JSONException getAuthData() {
        return authData;
    }
}
