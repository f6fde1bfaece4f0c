package com.netflix.android.org.json;

/**
 * Thrown when JSON text cannot be parsed or a value is missing or of the wrong type. Unchecked, so
 * callers declare it only where they want to.
 */
public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }

    JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
