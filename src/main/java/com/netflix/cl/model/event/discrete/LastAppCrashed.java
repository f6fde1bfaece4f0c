/*
 * Builds a discrete event for a crash report. The constructor tags the context type and keeps the
 * error string, and toJSONObject adds that string to the parent's JSON under a key computed by
 * decode.
 */
package com.netflix.cl.model.event.discrete;

import android.view.ViewConfiguration;

import com.a.c.logVx;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LastAppCrashed extends DiscreteEvent {

    private static long xorKey = -503259550168642815L;
    private String error;

    public LastAppCrashed(String error) {
        addContextType("LastAppCrashed");
        this.error=error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result=super.toJSONObject();
        // The decode seed is derived at runtime from the device's maximum fling velocity shifted
        // right sixteen bits.
        ExtCLUtils.addStringToJson(result,decode("", 21211-(ViewConfiguration.getMaximumFlingVelocity()>>16)).intern(),error);
        return result;
    }

    // Decodes an obfuscated string by XOR with the key and a position-dependent seed
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // The seed and the loop index live in shared static logVx fields, so this lock keeps
        // concurrent decodes from overwriting each other's loop state.
        synchronized (logVx.NetworkError) {
            logVx.valueOf = seed;
            char[] result = new char[chars.length];
            logVx.AuthFailureError = 0;
            while (logVx.AuthFailureError < chars.length) {
                // The char cast keeps only the low sixteen bits of the long XOR result.
                result[logVx.AuthFailureError] = (char) (int) (chars[logVx.AuthFailureError]
                        ^ logVx.AuthFailureError * logVx.valueOf ^ xorKey);
                logVx.AuthFailureError++;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
