/*
 * Builds a game error event whose JSON adds the error type and then the error object to the fields
 * from DiscreteEvent. The error's key is produced on each call by decodeString from the static
 * char table, a parameter array and a reverse flag. The two branches of toJSONObject differ only
 * in that flag, picked by the parity of counter plus 45. decodeString keeps its loop index in a
 * static field of ServerError and holds the monitor of ServerError.JSONException while it runs, so
 * threads that lock the same object take turns with that index.
 */
package com.netflix.cl.model.event.discrete.game;

import com.a.c.ServerError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error occurred in a game.
 */
public class ErrorOccurred extends DiscreteEvent {
    private static int state = 1;
    private static int counter = 0;
    private static char[] decodeTable = {};

    private ErrorType errorType;
    private com.netflix.cl.model.game.Error error;

    /** Create a new ErrorOccurred event.
     *
     * @param errorType the error type.
     * @param error the error.
     */
    public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.Error error) {
        super();
        // The "game." prefix keeps this context type apart from the mobile event of the same
        // simple name, which uses "game.mobile.".
        addContextType("game." + ErrorOccurred.class.getSimpleName());
        this.errorType = errorType;
        this.error = error;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // counter is only read in this class, so with its start value of 0 the sum is 45, which is
        // odd, and the branch that passes reverse as true runs.
        int i = counter + 45;
        state = i % 128;
        JSONObject json;
        String key;
        if (i % 2 == 0) {
            json = super.toJSONObject();
            ExtCLUtils.addObjectToJson(json, "errorType", this.errorType);
            key = decodeString("", new int[]{}, false);
        } else {
            json = super.toJSONObject();
            ExtCLUtils.addObjectToJson(json, "errorType", this.errorType);
            key = decodeString("", new int[]{}, true);
        }
        // intern returns the pooled instance, so every event puts the error under the same String
        // object.
        ExtCLUtils.addObjectToJson(json, key.intern(), this.error);
        return json;
    }

    /**
     * Decodes an obfuscated string from the decode table. The parameters hold the start offset,
     * the length, a value to subtract from each char and a rotation count.
     */
    private static String decodeString(String string, int[] params, boolean reverse) {
        // Any Throwable, checked or not, goes to sneakyThrow, so callers see the original
        // exception type rather than a wrapper.
        try {
            // ISO-8859-1 gives one byte per char, so bits[k] lines up with chars[k]. A null string
            // skips the bit step entirely.
            byte[] bits = string != null ? string.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (ServerError.JSONException) {
                // params needs at least four entries in this order: start, length, shift,
                // rotation.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = decodeTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ServerError.AuthFailureError = 0;
                    char previous = '\0';
                    // Each char becomes twice the table char, plus 1 when its bit is 1, minus the
                    // char decoded before it, so the order of the pass matters. For example, table
                    // chars 3 and 5 with bits 1 and 0 give 2*3+1-0 = 7, then 2*5-7 = 3.
                    while (ServerError.AuthFailureError < length) {
                        if (bits[ServerError.AuthFailureError] == 1) {
                            decoded[ServerError.AuthFailureError] = (char) ((chars[ServerError.AuthFailureError] << 1) + 1 - previous);
                        } else {
                            decoded[ServerError.AuthFailureError] = (char) ((chars[ServerError.AuthFailureError] << 1) - previous);
                        }
                        previous = decoded[ServerError.AuthFailureError];
                        ServerError.AuthFailureError++;
                    }
                    chars = decoded;
                }
                // This rotates left by rotation places, and needs rotation to be no more than
                // length. For example, abcde with rotation 2 becomes cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                // Reversal is applied after the rotation, so swapping these two steps would give a
                // different string.
                if (reverse) {
                    char[] reversed = new char[length];
                    ServerError.AuthFailureError = 0;
                    while (ServerError.AuthFailureError < length) {
                        reversed[ServerError.AuthFailureError] = chars[length - ServerError.AuthFailureError - 1];
                        ServerError.AuthFailureError++;
                    }
                    chars = reversed;
                }
                // Only a positive shift is subtracted; a zero or negative one leaves the chars as
                // they are.
                if (shift > 0) {
                    ServerError.AuthFailureError = 0;
                    while (ServerError.AuthFailureError < length) {
                        chars[ServerError.AuthFailureError] = (char) (chars[ServerError.AuthFailureError] - params[2]);
                        ServerError.AuthFailureError++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so no check happens at run time and a checked Throwable passes
        // through. The RuntimeException return type only lets callers write throw, so the compiler
        // sees that the method ends there.
        throw (T) thrown;
    }
}
