package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device's push token for the signed-in user, with the package of the app that
 * receives the messages.
 */
public final class values extends com.netflix.mediaclient.service.msl.c.NetworkError {

    /** Told whether the token was registered. */
    public interface NetworkError {
        void JSONException();

        void JSONException(Status status);
    }

    private final String body;
    private final NetworkError callback;

    public values(String token, Context context, NetworkError callback) {
        this.body = body("mutation RegisterPushDevice($token: String!, $packageName: String!) {\n"
                + "  registerPushDevice(token: $token, packageName: $packageName)\n}", token, context);
        this.callback = callback;
    }

    /** The GraphQL request with the token and the app's package as variables. */
    static String body(String query, String token, Context context) {
        try {
            JSONObject variables = new JSONObject().put("token", token).put("packageName", context.getPackageName());
            return new JSONObject().put("query", query).put("variables", variables).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The response's data; GraphQL errors, or no data, fail the request. */
    static Object parse(String payload) throws VolleyError {
        try {
            JSONObject response = new JSONObject(payload);
            JSONArray errors = response.optJSONArray("errors");
            if ((errors != null && errors.length() > 0) || response.optJSONObject("data") == null) {
                throw new VolleyError("Push request failed: " + payload);
            }
            return response.getJSONObject("data");
        } catch (JSONException e) {
            throw new VolleyError(e);
        }
    }

    @Override
    public Object JSONException(String payload) throws VolleyError {
        return parse(payload);
    }

    @Override
    public void valueOf(Object response) {
        callback.JSONException();
    }

    @Override
    public void JSONException(Status status) {
        callback.JSONException(status);
    }

    @Override
    public String canSendEvent() {
        return body;
    }

    @Override
    public String ExtLogger() {
        return "RegisterPushDeviceRequest";
    }
}
