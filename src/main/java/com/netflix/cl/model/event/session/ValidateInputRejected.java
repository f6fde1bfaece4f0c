/*
 * Ends a session when a ValidateInput call is rejected, adding the rejection's error text to the
 * SessionEnded JSON under a key from decodeText. toJSONObject works out decodeText's key byte,
 * index, length offset, bias and first char from platform calls. decodeText builds the key one
 * char at a time, each being the previous char plus a table entry shifted by bias and XORed with
 * key. It keeps its cursor in static fields of Request while holding the monitor of
 * Request.Request$ResourceLocationType.
 */
package com.netflix.cl.model.event.session;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.a.c.Request;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session ended if ValidateInput call is rejected.
 */
public class ValidateInputRejected extends SessionEnded {
    private static short[] shortTable;
    private static int counter;
    private static int state = 1;
    private static int offset = -970527003;
    private static byte[] byteTable = {};
    private static int baseIndex = -2077429825;
    private static int delta = 122;

    private String error;

    /** Create a new ValidateInputRejected event.
     *
     * @param input the originating ValidateInput action.
     * @param error the error as reported by the reject.
     */
    public ValidateInputRejected(ValidateInput input,String error) {
        super(input);
        // Unlike the game events, this context type has no prefix.
        addContextType(ValidateInputRejected.class.getSimpleName());
        this.error = error;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        int i = counter + 13;
        state = i % 128;
        int i2 = i % 2;
        JSONObject json = super.toJSONObject();
        float minVolume = AudioTrack.getMinVolume();
        // The index argument cancels baseIndex, so the table position is 0. The length offset of
        // -117 plus delta 122 gives a length of 5, and the bias is 0.
        ExtCLUtils.addStringToJson(json, decodeText((byte) (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), KeyEvent.keyCodeFromString("") + 2077429825, TextUtils.indexOf("", "") - 117, (short) View.MeasureSpec.getMode(0), TextUtils.indexOf("", '0', 0, 0) + 970527105).intern(), this.error);
        int i3 = counter + 65;
        state = i3 % 128;
        int i4 = i3 % 2;
        return json;
    }

    /** Decodes an obfuscated string from the byte or short table, walking it backwards. */
    @SuppressWarnings("all")
    private static String decodeText(byte key, int index, int lengthOffset, short bias, int first) {
        String result;
        synchronized (Request.Request$ResourceLocationType) {
            StringBuilder builder = new StringBuilder();
            // A length of -1 means the length is read from the table entry at baseIndex plus
            // index, using the byte table when it is present.
            int length = lengthOffset + delta;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (byteTable != null) {
                    length = (byte) (byteTable[baseIndex + index] + delta);
                } else {
                    length = (short) (shortTable[baseIndex + index] + delta);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // The cursor starts at the far end and walks back toward the start position. For
                // example, with length 5 and position 0 it reads entries 3, 2, 1 and 0 after the
                // first char. When the length came from the table, the extra 1 makes the reads
                // stop at position+1, so the length entry itself is skipped.
                Request.NetworkError = index + length - 2 + baseIndex + (lengthFromTable ? 1 : 0);
                Request.AuthFailureError = key;
                // The first char comes only from first plus offset and reads no table entry, which
                // is why the loop starts at 1.
                Request.values = (char) (first + offset);
                builder.append(Request.values);
                Request.JSONException = Request.values;
                Request.valueOf = 1;
                while (Request.valueOf < length) {
                    if (byteTable != null) {
                        byte value = byteTable[Request.NetworkError--];
                        // Each char is the previous char plus (entry + bias) XOR key, so a change
                        // to any entry shifts every char after it.
                        Request.values = (char) (Request.JSONException + ((byte) (value + bias) ^ Request.AuthFailureError));
                    } else {
                        short value = shortTable[Request.NetworkError--];
                        Request.values = (char) (Request.JSONException + ((short) (value + bias) ^ Request.AuthFailureError));
                    }
                    builder.append(Request.values);
                    Request.JSONException = Request.values;
                    Request.valueOf++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
