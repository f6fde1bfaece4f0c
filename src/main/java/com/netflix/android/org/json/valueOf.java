/*
 * Each call that can fail catches the platform's checked exception and rethrows it as this
 * package's unchecked JSONException, keeping the cause. Values read out pass through
 * NetworkError.wrap, and values put in pass through NetworkError.unwrap, so callers only ever
 * handle wrappers while the backing array holds only platform objects.
 */
package com.netflix.android.org.json;

/**
 * A JSON array, kept in the platform's {@link org.json.JSONArray}. Nested objects and arrays are
 * handed out as this package's types.
 */
public final class valueOf {
    final org.json.JSONArray json;

    public valueOf() {
        this(new org.json.JSONArray());
    }

    /**
     * Malformed text throws JSONException carrying the parser's message and cause.
     */
    public valueOf(String text) throws JSONException {
        try {
            json = new org.json.JSONArray(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    valueOf(org.json.JSONArray json) {
        this.json = json;
    }

    public int JSONException() {
        return json.length();
    }

    /**
     * An index outside 0 to length minus 1 throws JSONException.
     */
    public Object values(int index) throws JSONException {
        try {
            return NetworkError.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * Throws JSONException when the element is missing or is not an object.
     */
    public NetworkError JSONException(int index) throws JSONException {
        try {
            return new NetworkError(json.getJSONObject(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /**
     * Appends at the end, storing a wrapper's inner platform object rather than the wrapper
     * itself.
     */
    public valueOf valueOf(Object value) {
        json.put(NetworkError.unwrap(value));
        return this;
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
}
