/*
 * Builds the revoke mutation's GraphQL body once, with the token and the app's package as
 * variables, and returns it from canSendEvent, which the MSL request sends as its body by default.
 * The response goes through the same parse as the registration request, so GraphQL errors or
 * missing data reach the callback as a failure Status.
 */
package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;

/**
 * Revokes the push consent of the device's token for the signed-in user: sent when the app's
 * notifications are turned off.
 */
public final class JSONException extends com.netflix.mediaclient.service.msl.c.NetworkError {

    /** Told whether the consent was revoked. */
    public interface JSONException_2 {
        void valueOf();

        void NetworkError(Status status);
    }

    private final String body;
    private final JSONException_2 callback;

    public JSONException(String token, Context context, JSONException_2 callback) {
        // The body is built at construction, so the token is fixed for this request; a JSON
        // failure while building it comes out as an IllegalArgumentException.
        this.body = values.body("mutation RevokePushConsent($token: String!, $packageName: String!) {\n"
                + "  revokePushConsent(token: $token, packageName: $packageName)\n}", token, context);
        this.callback = callback;
    }

    @Override
    public Object JSONException(String payload) throws VolleyError {
        return values.parse(payload);
    }

    @Override
    public void valueOf(Object response) {
        callback.valueOf();
    }

    @Override
    public void JSONException(Status status) {
        callback.NetworkError(status);
    }

    @Override
    public String canSendEvent() {
        return body;
    }

    @Override
    public String ExtLogger() {
        return "RevokePushConsentRequest";
    }
}
