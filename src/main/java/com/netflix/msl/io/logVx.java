/*
 * Holds the named values of one MSL object in insertion order and offers typed getters over them.
 * NetworkError(key, value) never stores null, so the private get treats a null lookup as a missing
 * key. The throwing getters raise MslEncoderException when a key is absent or holds the wrong
 * type. The getters that take a default return it instead.
 */
package com.netflix.msl.io;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An MSL object: named values, which are strings, numbers, booleans, byte arrays, lists and
 * nested objects.
 */
public final class logVx {
    /**
     * LinkedHashMap keeps put order, so keys() and the encoded output list names in the order they
     * were set or parsed.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /** Puts a value; null removes the name. */
    public logVx NetworkError(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    /**
     * The returned set is the map's live key view: removing a name from it removes the value too.
     */
    public Set<String> keys() {
        return values.keySet();
    }

    Object opt(String key) {
        return values.get(key);
    }

    private Object get(String key) throws MslEncoderException {
        Object value = values.get(key);
        if (value == null) {
            throw new MslEncoderException("No value for " + key);
        }
        return value;
    }

    public String ParseError(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof String || value instanceof logEx) {
            return value.toString();
        }
        throw new MslEncoderException(key + " is not a string");
    }

    public String JSONException(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String || value instanceof logEx ? value.toString() : defaultValue;
    }

    public long getLong(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof Number) {
            // Doubles are truncated, so 2.9 gives 2.
            return ((Number) value).longValue();
        }
        throw new MslEncoderException(key + " is not a number");
    }

    public int NetworkError(String key) throws MslEncoderException {
        // The narrowing cast keeps only the low 32 bits, so 4294967297 becomes 1.
        return (int) getLong(key);
    }

    public boolean optBoolean(String key) {
        // Only a stored Boolean.TRUE gives true; a missing key or a non-Boolean value gives false.
        return Boolean.TRUE.equals(values.get(key));
    }

    public byte[] valueOf(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        // A JSON string is decoded from base64 here, while CBOR data already holds a byte[].
        if (value instanceof logEx) {
            return ((logEx) value).bytes();
        }
        throw new MslEncoderException(key + " is not a byte array");
    }

    public byte[] valueOf(String key, byte[] defaultValue) {
        try {
            return has(key) ? valueOf(key) : defaultValue;
        } catch (MslEncoderException e) {
            return defaultValue;
        }
    }

    public logVx getMslObject(String key) throws MslEncoderException {
        Object value = get(key);
        if (value instanceof logVx) {
            return (logVx) value;
        }
        throw new MslEncoderException(key + " is not an object");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
