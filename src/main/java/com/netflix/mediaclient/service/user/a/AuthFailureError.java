package com.netflix.mediaclient.service.user.a;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logout request: tells the server that the user it is sent for signed out. A reply that
 * carries GraphQL errors counts as a failure.
 */
public final class AuthFailureError extends com.netflix.mediaclient.service.msl.c.NetworkError {
    private final String principalId;
    private final valueOf callback;

    /** Told how the logout request ended, with the id of the user it was sent for. */
    public interface valueOf {
        void onLogoutRequestDone(String principalId, Status status);
    }

    AuthFailureError(String principalId, valueOf callback) {
        this.principalId = principalId;
        this.callback = callback;
    }

    @Override
    public Object JSONException(String payload) throws VolleyError {
        try {
            if (new JSONObject(payload).has("errors")) {
                throw new VolleyError("Logout refused: " + payload);
            }
        } catch (JSONException e) {
            throw new VolleyError(e);
        }
        return payload;
    }

    @Override
    public void valueOf(Object response) {
        if (callback != null) {
            callback.onLogoutRequestDone(principalId, com.netflix.mediaclient.android.app.AuthFailureError.values);
        }
    }

    @Override
    public void JSONException(Status status) {
        if (callback != null) {
            callback.onLogoutRequestDone(principalId, status);
        }
    }

    @Override
    public String canSendEvent() {
        return com.netflix.mediaclient.service.msl.c.NoConnectionError.values("mutation NgpLogout { ngpLogout }");
    }

    @Override
    public Object ParseError() {
        return com.netflix.mediaclient.net.JSONException.SESSION;
    }

    @Override
    public String ExtLogger() {
        return "LogoutRequest";
    }
}
