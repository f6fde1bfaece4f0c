package com.netflix.msl.e;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.logVx;

/**
 * The header of a message that reports an error instead of a payload: the response code, the
 * internal error code and the messages. Its data is signed, not encrypted.
 */
public final class AuthFailureError extends JSONException {
    /** The response code of an error: what the receiver should do about it. */
    public static final class ResponseCode {
        private final int value;

        ResponseCode(int value) {
            this.value = value;
        }

        public int NetworkError() {
            return value;
        }
    }

    private final ResponseCode errorCode;
    private final int internalCode;
    private final String errorMessage;
    private final String userMessage;

    /** An error header to send, naming its sender by entity authentication data. */
    public AuthFailureError(long messageId, com.netflix.msl.b.JSONException entityAuthData,
            com.netflix.msl.d.Request cryptoContext, int errorCode, int internalCode, String errorMessage,
            String userMessage) {
        super(messageId, entityAuthData, null, cryptoContext);
        this.errorCode = new ResponseCode(errorCode);
        this.internalCode = internalCode;
        this.errorMessage = errorMessage;
        this.userMessage = userMessage;
    }

    AuthFailureError(logVx data, com.netflix.msl.b.JSONException entityAuthData,
            com.netflix.msl.g.JSONException masterToken, com.netflix.msl.d.Request cryptoContext)
            throws MslEncoderException {
        super(data.getLong("messageid"), entityAuthData, masterToken, cryptoContext);
        this.errorCode = new ResponseCode(data.NetworkError("errorcode"));
        this.internalCode = data.has("internalcode") ? data.NetworkError("internalcode") : -1;
        this.errorMessage = data.JSONException("errormsg", null);
        this.userMessage = data.JSONException("usermsg", null);
    }

    /** The internal error code, or -1 if none was given. */
    public int NetworkError() {
        return internalCode;
    }

    /** The error message, or null. */
    public String Request() {
        return errorMessage;
    }

    /** The response code. */
    public ResponseCode JSONException() {
        return errorCode;
    }

    @Override
    logVx toMslObject(com.netflix.msl.i.values ctx, com.netflix.msl.io.VolleyError format) throws MslException {
        com.netflix.msl.io.ServerError encoder = ctx.getMslEncoderFactory();
        try {
            logVx errorData = encoder.valueOf()
                    .NetworkError("messageid", messageId)
                    .NetworkError("errorcode", errorCode.NetworkError())
                    .NetworkError("internalcode", internalCode)
                    .NetworkError("errormsg", errorMessage)
                    .NetworkError("usermsg", userMessage);
            return toMslObject(ctx, format, "errordata", encoder.encode(errorData, format));
        } catch (MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.valueOf.MSL_PARSE_ERROR, "errordata", e);
        }
    }
}
