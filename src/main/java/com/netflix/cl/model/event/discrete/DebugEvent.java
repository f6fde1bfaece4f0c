package com.netflix.cl.model.event.discrete;

import com.a.c.ServerError;
import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugEvent extends DiscreteEvent {
   private static char[] keyChars = {};
   private JSONObject data;
   private Map<String,Object> additionalProperties= new HashMap<String,Object>();

    public DebugEvent(JSONObject data) {
       addContextType("DebugEvent");
       this.data=data;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result=super.toJSONObject();
        JSONObject object2 = new JSONObject();
       if((data!=null ?'a':'\"')!='\"'){
        object2.put(decode(true, "\u0001\u0001\u0001\u0001", new int[]{}).intern(), data);
  }
 for (Map.Entry<String,Object> entry: additionalProperties.entrySet()) {
       ExtCLUtils.addObjectToJson(object2, entry.getKey(), entry.getValue());
     }
        result.put(decode(false, "", new int[]{}).intern(),object2.toString());
        return result;
    }

    // Decodes an obfuscated string; params hold the key offset, length, subtracted value and rotation
    private static String decode(boolean reverse, String flags, int[] params) {
        try {
            byte[] flagBytes = flags != null ? flags.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (ServerError.JSONException) {
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(keyChars, offset, chars, 0, length);
                if (flagBytes != null) {
                    char[] unpacked = new char[length];
                    ServerError.AuthFailureError = 0;
                    char previous = '\0';
                    while (ServerError.AuthFailureError < length) {
                        if (flagBytes[ServerError.AuthFailureError] == 1) {
                            unpacked[ServerError.AuthFailureError] = (char) ((chars[ServerError.AuthFailureError] << 1) + 1 - previous);
                        } else {
                            unpacked[ServerError.AuthFailureError] = (char) ((chars[ServerError.AuthFailureError] << 1) - previous);
                        }
                        previous = unpacked[ServerError.AuthFailureError];
                        ServerError.AuthFailureError++;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ServerError.AuthFailureError = 0;
                    while (ServerError.AuthFailureError < length) {
                        reversed[ServerError.AuthFailureError] = chars[length - ServerError.AuthFailureError - 1];
                        ServerError.AuthFailureError++;
                    }
                    chars = reversed;
                }
                if (delta > 0) {
                    ServerError.AuthFailureError = 0;
                    while (ServerError.AuthFailureError < length) {
                        chars[ServerError.AuthFailureError] = (char) (chars[ServerError.AuthFailureError] - delta);
                        ServerError.AuthFailureError++;
                    }
                }
                decoded = new String(chars);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
