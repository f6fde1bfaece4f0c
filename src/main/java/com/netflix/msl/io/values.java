package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of the shared JSON factory, built on first use. An instance reads the fields of a local
 * notification message: its id and when it is scheduled for. Invalid JSON leaves both null.
 */
public final class values {
    private final JSONObject json;

    public values(String jsonData) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(jsonData);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    /** The notification id. */
    public Object valueOf() {
        return json.opt("notificationId");
    }

    /** When the notification is scheduled for. */
    public Object NetworkError() {
        return json.opt("scheduledFor");
    }

    public static final class NetworkError {
        public static final JsonFactory valueOf = new JsonFactory();
    }
}
