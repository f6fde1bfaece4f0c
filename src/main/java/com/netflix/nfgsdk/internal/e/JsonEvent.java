/*
 * Wraps caller-supplied JSON text as a discrete logging event. The constructor parses the text.
 * When parsing fails, the JSON is replaced by a one-entry object that holds the error message, and
 * the context type becomes "ExceptionOccurred" instead of the given type. toJSONObject starts from
 * the base event's JSON and copies each top-level entry in. Nested objects, arrays and plain
 * values each go through a different ExtCLUtils helper. Static counters shared by all instances
 * are stepped modulo 128 along the way.
 */
package com.netflix.nfgsdk.internal.e;

import android.text.TextUtils;

import com.a.c.ParseError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEvent extends DiscreteEvent
{

    private static int sequence = 1;
    /**
     * Subtracted from every character in transform after encodeMode is added.
     */
    private static int charOffset = 66;
    private static int lastSequence = 0;

    private final JSONObject json;
    private boolean jsonValid = true;

    public JsonEvent(String eventType, String json)
    {
        // Parsing runs first because it sets jsonValid, which picks the context type on the next
        // line.
        this.json = parseJson(eventType, json);
        addContextType(jsonValid ? eventType : "ExceptionOccurred");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        int i = sequence + 53;
        lastSequence = i % 128;
        int i2 = i % 2;
        // Base event fields come first; keys from the parsed JSON are then added to the same
        // object.
        JSONObject stdJson = super.toJSONObject();
        Iterator<String> keys = this.json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object nextObj = this.json.get(key);
            if (!(nextObj instanceof JSONObject)) {
                if (!(nextObj instanceof JSONArray)) {
                    ExtCLUtils.addObjectToJson(stdJson, key, nextObj);
                } else {
                    int i8 = sequence + 15;
                    lastSequence = i8 % 128;
                    int i9 = i8 % 2;
                    ExtCLUtils.addJsonArrayToJson(stdJson, key, (JSONArray) nextObj);
                }
            } else {
                int nextObjIndex = lastSequence + 75;
                sequence = nextObjIndex % 128;
                int i4 = nextObjIndex % 2;
                ExtCLUtils.addJsonToJson(stdJson, key, (JSONObject) nextObj);
            }
        }
        return stdJson;
    }

    private JSONObject parseJson(String eventType, String json) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(json);
            this.jsonValid = true;
        } catch (JSONException e) {
            // The stored message is this prefix with the event type, followed by the parser's own
            // message.
            String msg = String.format("Error parsing event json for type %s. ", eventType);
            String str = msg + e.getMessage();
            Map<String, String> map = new HashMap<>();
            map.put(transform(5 - TextUtils.indexOf("", "", 0), android.os.Process.getGidForName("") + 177, true,
                    -TextUtils.indexOf("", '0', 0), "").intern(), str);
            this.jsonValid = false;
            // Built from a map, so the replacement object holds exactly one string entry.
            return new JSONObject(map);
        }
        int i = lastSequence + 103;
        sequence = i % 128;
        if (i % 2 != 0) {
            return jSONObject;
        }
        int unused = 57 / 0;
        return jSONObject;
    }

    /**
     * Adds encodeMode minus charOffset to each of the first size characters of str. It then
     * rotates the result left by shift when shift is positive and optionally reverses it. For
     * example, with a net change of 0, size 4 and shift 1, "abcd" becomes "bcda", and reversed
     * becomes "adcb". str must hold at least size characters.
     */
    private static String transform(int size, int encodeMode, boolean reverseOutput, int shift, String str) {
        char[] chars = str == null ? null : str.toCharArray();
        // The loop index and current character live in static fields on ParseError, so the lock
        // keeps other callers from changing them mid-loop.
        synchronized (ParseError.NetworkError) {
            char[] array = new char[size];
            ParseError.values = 0;
            int encoded;
            while (ParseError.values < size) {
                ParseError.JSONException = chars[ParseError.values];
                array[ParseError.values] = (char) (ParseError.JSONException + encodeMode);
                encoded = ParseError.values;
                array[encoded] = (char) (array[encoded] - charOffset);
                ParseError.values++;
            }
            if (shift > 0) {
                ParseError.valueOf = shift;
                char[] char_array1 = new char[size];
                System.arraycopy(array, 0, char_array1, 0, size);
                // Moves the first shift characters to the end and the rest to the front.
                System.arraycopy(char_array1, 0, array, size - ParseError.valueOf, ParseError.valueOf);
                System.arraycopy(char_array1, ParseError.valueOf, array, 0, size - ParseError.valueOf);
            }
            if (reverseOutput) {
                char[] char_array2 = new char[size];
                ParseError.values = 0;
                while (ParseError.values < size) {
                    char_array2[ParseError.values] = array[(size - ParseError.values) - 1];
                    ParseError.values++;
                }
                array = char_array2;
            }
            return new String(array);
        }
    }
}
