/*
 * Builds a sign-in failure event that takes the auth type through SignInFailed and adds the error
 * object to the JSON. The error's key comes from decodePairs. toJSONObject picks the key byte and
 * the length from one of two branches by the parity of counter plus 79, calls decodePairs, and
 * then sets counter from state plus 109 for the next call. decodePairs reads the static alphabet
 * and radix, keeps its cursor and pair arithmetic in static fields of logV, and holds the monitor
 * of logV.Request while it does so.
 */
package com.netflix.cl.model.event.discrete.game;

import android.view.KeyEvent;
import android.view.View;

import com.a.c.logV;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign in failed with an error.
 */
public class SignedInFailedWithErrors extends SignInFailed {
    private static int counter = 1;
    private static int state = 0;
    private static char[] alphabet = {};
    private static char radix = 2;

    private com.netflix.cl.model.game.Error error;

    /** Create a new SignedInFailedWithErrors event.
     *
     * @param error the error.
     * @param authType the auth type.
     */
    public SignedInFailedWithErrors(com.netflix.cl.model.game.Error error, AuthType authType) {
        super(authType);
        // The context type carries the "game." prefix followed by this class's simple name.
        addContextType("game." + SignedInFailedWithErrors.class.getSimpleName());
        this.error = error;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json;
        byte key;
        int length;
        int i = counter + 79;
        // On the first call counter is 1, so i is 80, which is even, and the second branch runs.
        state = i % 128;
        if (i % 2 != 0) {
            json = super.toJSONObject();
            int modifierMetaStateMask = KeyEvent.getModifierMetaStateMask();
            key = (byte) ((byte) modifierMetaStateMask * 19);
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(1, 0);
            length = 3 / makeMeasureSpec;
        } else {
            json = super.toJSONObject();
            int modifierMetaStateMask2 = KeyEvent.getModifierMetaStateMask();
            key = (byte) (93 - (byte) modifierMetaStateMask2);
            // A measure spec built from size 0 and mode 0 is 0, so this branch passes a length of
            // 5.
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
            length = makeMeasureSpec2 + 5;
        }
        ExtCLUtils.addObjectToJson(json, decodePairs("", key, length).intern(), this.error);
        // counter is rewritten from state, so the branch taken depends on how many calls came
        // before.
        int i3 = state + 109;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 71 / 0;
                return json;
            } catch (Throwable th) {
                throw th;
            }
        }
        return json;
    }

    /** Decodes an obfuscated string by substituting character pairs through the alphabet table. */
    private static String decodePairs(String string, byte key, int length) {
        char[] input = string != null ? string.toCharArray() : null;
        String result;
        synchronized (logV.Request) {
            char[] table = alphabet;
            char base = radix;
            char[] output = new char[length];
            int pairLength;
            // With an odd length, the last char is decoded alone by subtracting key, and only the
            // leading even count goes through the pair loop.
            if (length % 2 != 0) {
                pairLength = length - 1;
                output[pairLength] = (char) (input[pairLength] - key);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                logV.AuthFailureError = 0;
                while (logV.AuthFailureError < pairLength) {
                    logV.NetworkError = input[logV.AuthFailureError];
                    logV.values = input[logV.AuthFailureError + 1];
                    // Two equal chars in a pair skip the table, and each just has key subtracted.
                    if (logV.NetworkError == logV.values) {
                        output[logV.AuthFailureError] = (char) (logV.NetworkError - key);
                        output[logV.AuthFailureError + 1] = (char) (logV.values - key);
                    } else {
                        // Otherwise each char is split into a row (char / base) and a column (char
                        // % base), and the result is looked up in table at row*base+column. For
                        // this lookup, table must hold at least base*base entries.
                        logV.valueOf = logV.NetworkError / base;
                        logV.ServerError = logV.NetworkError % base;
                        logV.JSONException = logV.values / base;
                        logV.Request$ResourceLocationType = logV.values % base;
                        // When both chars share a column, each row steps back by one with
                        // wraparound. With base 2, chars 0 and 2 sit at rows 0 and 1 of column 0,
                        // the rows become 1 and 0, and table[2] and table[0] are read.
                        if (logV.ServerError == logV.Request$ResourceLocationType) {
                            logV.valueOf = (logV.valueOf + base - 1) % base;
                            logV.JSONException = (logV.JSONException + base - 1) % base;
                            int first = logV.valueOf * base + logV.ServerError;
                            int second = logV.JSONException * base + logV.Request$ResourceLocationType;
                            output[logV.AuthFailureError] = table[first];
                            output[logV.AuthFailureError + 1] = table[second];
                        } else if (logV.valueOf == logV.JSONException) {
                            logV.ServerError = (logV.ServerError + base - 1) % base;
                            logV.Request$ResourceLocationType = (logV.Request$ResourceLocationType + base - 1) % base;
                            int first = logV.valueOf * base + logV.ServerError;
                            int second = logV.JSONException * base + logV.Request$ResourceLocationType;
                            output[logV.AuthFailureError] = table[first];
                            output[logV.AuthFailureError + 1] = table[second];
                        } else {
                            int first = logV.valueOf * base + logV.Request$ResourceLocationType;
                            int second = logV.JSONException * base + logV.ServerError;
                            output[logV.AuthFailureError] = table[first];
                            output[logV.AuthFailureError + 1] = table[second];
                        }
                    }
                    logV.AuthFailureError += 2;
                }
            }
            // The same XOR value is applied to every output char, including the odd tail and equal
            // pairs, after all pairs are done.
            for (int j = 0; j < length; j++) {
                output[j] ^= 13722;
            }
            result = new String(output);
        }
        return result;
    }
}
