package com.netflix.android.org.json;

import java.util.Iterator;

/**
 * A JSON object, kept in the platform's {@link org.json.JSONObject}. Nested objects and arrays are
 * handed out as this package's types.
 */
public final class NetworkError {
    /** The value that stands for JSON null. */
    public static final Object values = org.json.JSONObject.NULL;

    final org.json.JSONObject json;

    public NetworkError() {
        this(new org.json.JSONObject());
    }

    NetworkError(org.json.JSONObject json) {
        this.json = json;
    }

    /** Puts a value; null removes the name. A null name or a non-finite number is refused. */
    public NetworkError values(String name, Object value) {
        try {
            json.put(name, unwrap(value));
            return this;
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** Returns the value of the name; throws if there is none. */
    public Object valueOf(String name) throws JSONException {
        try {
            return wrap(json.get(name));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public boolean ServerError(String name) {
        return json.has(name);
    }

    /** Returns the value of the name as a string, or null if there is none. */
    public String ParseError(String name) {
        return json.has(name) && !json.isNull(name) ? json.optString(name) : null;
    }

    /** Returns the value of the name as a string; throws if there is none. */
    public String values(String name) throws JSONException {
        try {
            return json.getString(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public NetworkError JSONException(String name) throws JSONException {
        try {
            return new NetworkError(json.getJSONObject(name));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public Iterator<String> values() {
        return json.keys();
    }

    public String valueOf(int indent) throws JSONException {
        try {
            return json.toString(indent);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }

    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new NetworkError((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new valueOf((org.json.JSONArray) value);
        }
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof NetworkError) {
            return ((NetworkError) value).json;
        }
        if (value instanceof valueOf) {
            return ((valueOf) value).json;
        }
        return value;
    }
}
