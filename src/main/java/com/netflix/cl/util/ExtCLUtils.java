package com.netflix.cl.util;

import android.util.Log;

import com.netflix.cl.model.JsonSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that put values into event JSON; a null value puts nothing.
 */
public final class ExtCLUtils {
    private ExtCLUtils() {
    }

    /** Serializers become their JSON, enums their name, anything else goes in as it is. */
    public static void addObjectToJson(JSONObject json, String key, Object value) throws JSONException {
        if (value instanceof JsonSerializer) {
            json.put(key, ((JsonSerializer) value).toJSONObject());
        } else if (value instanceof Enum) {
            json.put(key, ((Enum<?>) value).name());
        } else {
            json.putOpt(key, value);
        }
    }

    public static void addJsonArrayToJson(JSONObject json, String key, JSONArray value) throws JSONException {
        json.putOpt(key, value);
    }

    public static void addJsonToJson(JSONObject json, String key, JSONObject value) throws JSONException {
        json.putOpt(key, value);
    }

    public static void addStringToJson(JSONObject json, String key, String value) throws JSONException {
        json.putOpt(key, value);
    }

    public static JsonSerializer toError(String name, Throwable throwable) {
        return toError(name, null, throwable);
    }

    /** The error's name, an optional detail and, when given, the throwable's class, message and stack. */
    public static JsonSerializer toError(final String name, final String detail, final Throwable throwable) {
        return () -> {
            JSONObject json = new JSONObject();
            json.putOpt("name", name);
            json.putOpt("detail", detail);
            if (throwable != null) {
                json.put("exception", throwable.getClass().getName());
                json.putOpt("message", throwable.getMessage());
                json.put("stack", Log.getStackTraceString(throwable));
            }
            return json;
        };
    }
}
