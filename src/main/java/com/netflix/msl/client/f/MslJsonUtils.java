/*
 * Converts JSON objects and arrays into plain Java maps and lists, builds a request JSON array,
 * and offers blank checks and a semicolon join. toMap and unwrap call each other, with toList
 * handling arrays, so nested JSON becomes nested Map and List values. buildRequestJson gathers
 * path, query, headers, an optional payload and an optional method into one object. It returns
 * that object as the second element of a two-element array. Almost every method rewrites the
 * shared static seed and state counters on each call.
 */
package com.netflix.msl.client.f;

import com.a.c.ServerError;
import com.netflix.android.org.json.JSONException;
import com.netflix.android.org.json.NetworkError;
import com.netflix.android.org.json.valueOf;
import com.netflix.msl.io.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MslJsonUtils {
    // Counters that drive the opaque branch conditions in this class.
    private static int seed = 0;
    private static int state = 1;
    // Encoded character table read by decode().
    private static char[] encodedChars = {};

    /**
     * Both branches choose VolleyError.NetworkError, so the value returned does not depend on the
     * counters.
     */
    public static VolleyError getDefaultError() {
        int i = seed + 97;
        state = i % 128;
        VolleyError volleyError;
        if (i % 2 != 0) {
            volleyError = VolleyError.NetworkError;
        } else {
            volleyError = VolleyError.NetworkError;
            ((MslJsonUtils) null).baseHashCode();
        }
        i = seed + 43;
        state = i % 128;
        if (i % 2 == 0) {
            ((MslJsonUtils) null).baseHashCode();
        }
        return volleyError;
    }

    public static void validate(com.netflix.msl.client.JSONException.AuthFailureError error) {
        int i = seed + 105;
        state = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // The null error is checked first, so each message tells whether the whole error or only
        // its valueOf field is missing. When both are present, valueOf() is called on that field.
        if (error == null) {
            throw new IllegalStateException("MSL channel and URL not known! This should NOT happen!");
        } else if (error.valueOf == null) {
            throw new IllegalStateException("MSL URL not known! This should NOT happen!");
        } else {
            error.valueOf.valueOf();
            i = seed + 81;
            state = i % 128;
            if (i % 2 == 0) {
                ((MslJsonUtils) null).baseHashCode();
            }
        }
    }

    /**
     * Stores each key with its unwrapped value, so nested objects and arrays become Map and List.
     * Key order follows HashMap, not the JSON source, and an empty object gives an empty map.
     */
    public static Map<String, Object> toMap(NetworkError JSON) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator values = JSON.values();
        int i = state + 75;
        seed = i % 128;
        while (values.hasNext()) {
            String str = (String) values.next();
            map.put(str, unwrap(JSON.valueOf(str)));
        }
        i = seed + 119;
        state = i % 128;
        return map;
    }

    private static Object unwrap(Object obj) throws JSONException {
        int i = state + 51;
        seed = i % 128;
        if (i % 2 != 0) {
            int i2 = 76 / 0;
        }
        // The JSON null sentinel is matched by identity and turned into Java null before the type
        // tests run.
        if (obj == NetworkError.values) {
            return null;
        }
        if (obj instanceof NetworkError) {
            i = seed + 37;
            state = i % 128;
            return toMap((NetworkError) obj);
        } else if (obj instanceof valueOf) {
            return toList((valueOf) obj);
        } else {
            return obj;
        }
    }

    private static List toList(valueOf jsonArray) throws JSONException {
        List arrayList = new ArrayList<>();
        int i = seed + 125;
        state = i % 128;
        int i3 = 0;
        // JSONException() is read as the element count, and it is read again on every pass of the
        // loop.
        while (i3 < jsonArray.JSONException()) {
            int i2 = state + 13;
            seed = i2 % 128;
            if (i2 % 2 == 0) {
                arrayList.add(unwrap(jsonArray.values(i3)));
                i3++;
            } else {
                arrayList.add(unwrap(jsonArray.values(i3)));
                i3 += 59;
            }
        }
        return arrayList;
    }

    public static String buildRequestJson(String path, String method, Map<String, String> headers, String query,
            String payload) throws JSONException {
        // Typed as Object so that a null query can be replaced below by an empty JSON object,
        // which yields "query": {} instead of a missing entry.
        Object queryValue = query;
        // Nothing is ever added to this object, so the returned array starts with {} before the
        // request object.
        NetworkError emptyEntry = new NetworkError();
        NetworkError request = new NetworkError();
        request.values("path", path);
        NetworkError headerJson = new NetworkError();
        // With null headers, the request still gets an empty headers object, because headerJson is
        // added unconditionally further down. For example, a map {"a": "b"} becomes {"a": "b"}.
        if (headers != null) {
            int i = seed + 111;
            state = i % 128;
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            if (i % 2 == 0) {
                ((MslJsonUtils) null).baseHashCode();
            }
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                headerJson.values(entry.getKey(), entry.getValue());
            }
        }
        if (query != null) {
            int i = seed + 51;
            state = i % 128;
        } else {
            queryValue = new NetworkError();
        }
        request.values("query", queryValue);
        request.values("headers", headerJson);
        // The payload string is not stored directly under "payload". It goes inside a nested
        // object, under the key that decode returns.
        if (isNotBlank(payload)) {
            NetworkError payloadJson = new NetworkError();
            request.values("payload", payloadJson);
            payloadJson.values(decode(new int[]{}, true, "").intern(), payload);
        }
        if (isNotBlank(method)) {
            int i = state + 91;
            seed = i % 128;
            request.values("method", method);
        }
        // emptyEntry is added before request, so the text has the form [{}, {"path": ..., "query":
        // ..., "headers": ..., ...}].
        valueOf array = new valueOf();
        array.valueOf(emptyEntry);
        array.valueOf(request);
        return array.toString();
    }

    /**
     * Blank input returns false. For non-blank input, the result is the parity test on the
     * advanced state counter.
     */
    private static boolean isNotBlank(String str) {
        int i;
        if (!isBlank(str)) {
            i = state + 37;
            seed = i % 128;
            return i % 2 == 0;
        }
        i = state + 95;
        seed = i % 128;
        if (i % 2 != 0) {
            i = 96 / 0;
        }
        return false;
    }

    public static boolean isBlank(String str) {
        int i = seed + 105;
        state = i % 128;
        if (i % 2 == 0) {
            int i2 = 88 / 0;
        }
        // Null counts as blank, and because of trim(), a whitespace-only string such as "  " is
        // blank too.
        if (str == null) {
            return true;
        }
        i = state + 33;
        seed = i % 128;
        boolean equals = "".equals(str.trim());
        if (i % 2 != 0) {
            int i3 = 89 / 0;
        }
        return equals;
    }

    /**
     * Puts ';' only between items: i3 starts at 1, so the first item has no separator before it.
     * For example, [a, b, c] gives "a;b;c", and an empty list gives "".
     */
    public static String join(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = state + 29;
        seed = i % 128;
        int i3 = 1;
        for (int i4 = 0; i4 < list.size(); i4++) {
            int i6 = seed + 3;
            state = i6 % 128;
            if (i6 % 2 == 0) {
                ((MslJsonUtils) null).baseHashCode();
            }
            if (i3 == 0) {
                stringBuilder.append(";");
            } else {
                i3 = 0;
            }
            stringBuilder.append(list.get(i4));
        }
        return stringBuilder.toString();
    }

    // Decodes a string from the encoded character table: params holds offset, length, shift and rotation.
    private static String decode(int[] params, boolean reverse, String key) {
        try {
            // ISO-8859-1 turns each char into exactly one byte, so key byte positions line up with
            // char positions.
            byte[] bytes = key != null ? key.getBytes("ISO-8859-1") : null;
            // The loops share the static ServerError.AuthFailureError as their index, so this lock
            // stops concurrent callers from overwriting it mid-loop.
            synchronized (ServerError.JSONException) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, offset, chars, 0, length);
                if (bytes != null) {
                    char[] newChars = new char[length];
                    ServerError.AuthFailureError = 0;
                    char previous = '\0';
                    while (ServerError.AuthFailureError < length) {
                        // Each output char is twice the input char, plus 1 when the key byte is 1,
                        // minus the previous output char. For example, input 65 with key byte 1
                        // and previous 0 gives 131.
                        if (bytes[ServerError.AuthFailureError] == 1) {
                            newChars[ServerError.AuthFailureError] =
                                    (char) ((chars[ServerError.AuthFailureError] << 1) + 1 - previous);
                        } else {
                            newChars[ServerError.AuthFailureError] =
                                    (char) ((chars[ServerError.AuthFailureError] << 1) - previous);
                        }
                        previous = newChars[ServerError.AuthFailureError];
                        ServerError.AuthFailureError++;
                    }
                    chars = newChars;
                }
                if (rotation > 0) {
                    char[] newChars = new char[length];
                    System.arraycopy(chars, 0, newChars, 0, length);
                    // Rotates left by rotation positions. For example, with length 5 and rotation
                    // 2, "abcde" becomes "cdeab".
                    int endOffset = length - rotation;
                    System.arraycopy(newChars, 0, chars, endOffset, rotation);
                    System.arraycopy(newChars, rotation, chars, 0, endOffset);
                }
                if (reverse) {
                    char[] newChars = new char[length];
                    ServerError.AuthFailureError = 0;
                    while (ServerError.AuthFailureError < length) {
                        // Reverses the array, so index 0 takes the last char.
                        newChars[ServerError.AuthFailureError] = chars[length - ServerError.AuthFailureError - 1];
                        ServerError.AuthFailureError++;
                    }
                    chars = newChars;
                }
                if (shift > 0) {
                    ServerError.AuthFailureError = 0;
                    while (ServerError.AuthFailureError < length) {
                        // Subtracts shift from every char, but only when shift is positive.
                        chars[ServerError.AuthFailureError] = (char) (chars[ServerError.AuthFailureError] - params[2]);
                        ServerError.AuthFailureError++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged, checked or not, instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception can escape
        // without a throws clause. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
