/*
 * Builds a mobile game error event with the "game.mobile." context prefix, writing the error type
 * and then the error object into the JSON from DiscreteEvent. The error's key comes from
 * transform, whose rotation, length and offset toJSONObject works out from platform values.
 * transform keeps its loop index and working values in static fields of ParseError and holds the
 * monitor of ParseError.NetworkError while it uses them.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import android.media.AudioTrack;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.a.c.ParseError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error occurred in a mobile game.
 */
public class ErrorOccurred extends DiscreteEvent {
    private static int mask = 11;
    private static int state;
    private static int counter = 1;

    private ErrorType errorType;
    private com.netflix.cl.model.game.mobile.Error error;

    /**
     * Create a new ErrorOccurred event.
     *
     * @param errorType the error type.
     * @param error the error.
     */
    public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.mobile.Error error) {
        super();
        addContextType("game.mobile." + ErrorOccurred.class.getSimpleName());
        this.errorType = errorType;
        this.error = error;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        int i = counter + 95;
        state = i % 128;
        int i2 = i % 2;
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorType", this.errorType);
        // Position 0L has the group type, which is 0, so rotation is 1.
        int packedPositionType = 1 - ExpandableListView.getPackedPositionType(0L);
        // Any tap timeout below 65536 shifts down to 0, giving a length of 5.
        int tapTimeout = (ViewConfiguration.getTapTimeout() >> 16) + 5;
        float maxVolume = AudioTrack.getMaxVolume();
        // getMaxVolume returns 1.0f, so the sign is 1 and offset is 121.
        ExtCLUtils.addObjectToJson(json, transform("", packedPositionType, tapTimeout, false, (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 120).intern(), this.error);
        // counter is only read here, so this sum and its parity come out the same on every call.
        int i3 = counter + 99;
        state = i3 % 128;
        if (i3 % 2 == 0) {
            return json;
        }
        try {
            int length = ((Object[]) null).length;
            return json;
        } catch (Throwable th) {
            throw th;
        }
    }

    /** Decodes an obfuscated string by shifting, rotating and optionally reversing its chars. */
    private static String transform(String string, int rotation, int length, boolean reverse, int offset) {
        char[] input = string != null ? string.toCharArray() : null;
        String result;
        synchronized (ParseError.NetworkError) {
            // Each char is moved by offset and then reduced by mask. With offset 121 and mask 11,
            // each char rises by 110.
            char[] output = new char[length];
            ParseError.values = 0;
            while (ParseError.values < length) {
                ParseError.JSONException = input[ParseError.values];
                output[ParseError.values] = (char) (ParseError.JSONException + offset);
                output[ParseError.values] -= mask;
                ParseError.values++;
            }
            // This rotates left by rotation places, for example abcde with rotation 1 becomes
            // bcdea. rotation must be no more than length.
            if (rotation > 0) {
                ParseError.valueOf = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - ParseError.valueOf, ParseError.valueOf);
                System.arraycopy(copy, ParseError.valueOf, output, 0, length - ParseError.valueOf);
            }
            // Reversal runs after the rotation, and swapping the two would change the result.
            if (reverse) {
                char[] reversed = new char[length];
                ParseError.values = 0;
                while (ParseError.values < length) {
                    reversed[ParseError.values] = output[length - ParseError.values - 1];
                    ParseError.values++;
                }
                output = reversed;
            }
            result = new String(output);
        }
        return result;
    }
}
