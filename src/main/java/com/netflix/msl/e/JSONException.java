package com.netflix.msl.e;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.AuthHandler;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.logVx;

/**
 * The header that opens a message: a {@link MessageHeader} or an {@link AuthFailureError error
 * header}. It names its sender by entity authentication data or a master token, whose crypto
 * context protects the header and the payload.
 */
public abstract class JSONException {
    final long messageId;
    final com.netflix.msl.b.JSONException entityAuthData;
    final com.netflix.msl.g.JSONException masterToken;
    final com.netflix.msl.d.Request cryptoContext;

    JSONException(long messageId, com.netflix.msl.b.JSONException entityAuthData,
            com.netflix.msl.g.JSONException masterToken, com.netflix.msl.d.Request cryptoContext) {
        this.messageId = messageId;
        this.entityAuthData = entityAuthData;
        this.masterToken = masterToken;
        this.cryptoContext = cryptoContext;
    }

    public final long getMessageId() {
        return messageId;
    }

    /** The sender's entity authentication data, or null if it sent a master token. */
    public final com.netflix.msl.b.JSONException getEntityAuthenticationData() {
        return entityAuthData;
    }

    /** The header as sent. */
    abstract logVx toMslObject(com.netflix.msl.i.values ctx, com.netflix.msl.io.VolleyError format) throws MslException;

    /** The header as sent: the sender, the protected data under the given name and its signature. */
    final logVx toMslObject(com.netflix.msl.i.values ctx, com.netflix.msl.io.VolleyError format, String dataName,
            byte[] data) throws MslException {
        com.netflix.msl.io.ServerError encoder = ctx.getMslEncoderFactory();
        try {
            logVx header = encoder.valueOf();
            if (masterToken != null) {
                header.NetworkError("mastertoken", masterToken.encoded());
            } else {
                header.NetworkError("entityauthdata", entityAuthData.toMslObject(encoder, format));
            }
            return header.NetworkError(dataName, data).NetworkError("signature", cryptoContext.sign(data));
        } catch (MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.valueOf.MSL_PARSE_ERROR, "header", e);
        }
    }

    /**
     * Parses a received header, authenticates its sender and verifies its signature.
     *
     * @throws MslException if the sender is unknown or the header does not verify
     */
    static JSONException parse(com.netflix.msl.i.values ctx, logVx header) throws MslException {
        com.netflix.msl.io.ServerError encoder = ctx.getMslEncoderFactory();
        try {
            com.netflix.msl.b.JSONException entityAuthData = null;
            com.netflix.msl.g.JSONException masterToken = null;
            com.netflix.msl.d.Request cryptoContext;
            if (header.has("mastertoken")) {
                masterToken = new com.netflix.msl.g.JSONException(encoder, header.getMslObject("mastertoken"));
                cryptoContext = ctx.getMslStore().AuthFailureError(masterToken);
                if (cryptoContext == null) {
                    throw new MslException(com.netflix.msl.valueOf.MASTERTOKEN_UNTRUSTED, masterToken.toString());
                }
            } else if (header.has("entityauthdata")) {
                logVx data = header.getMslObject("entityauthdata");
                com.netflix.msl.b.ServerError scheme = com.netflix.msl.b.ServerError.getScheme(data.ParseError("scheme"));
                AuthHandler factory = scheme == null ? null : ctx.values(scheme);
                if (factory == null) {
                    throw new MslEntityAuthException(com.netflix.msl.valueOf.alertSender, data.ParseError("scheme"));
                }
                entityAuthData = factory.parse(ctx, data.getMslObject("authdata"));
                cryptoContext = factory.authenticate(ctx, entityAuthData);
            } else {
                throw new MslException(com.netflix.msl.valueOf.MESSAGE_ENTITY_NOT_FOUND);
            }
            boolean error = header.has("errordata");
            byte[] data = header.valueOf(error ? "errordata" : "headerdata");
            if (!cryptoContext.verify(data, header.valueOf("signature"))) {
                throw new MslException(com.netflix.msl.valueOf.MESSAGE_VERIFICATION_FAILED, "header");
            }
            if (error) {
                return new AuthFailureError(encoder.parse(data), entityAuthData, masterToken, cryptoContext);
            }
            return new MessageHeader(encoder.parse(cryptoContext.decrypt(data)), entityAuthData, masterToken, cryptoContext);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.valueOf.MSL_PARSE_ERROR, "header", e);
        }
    }
}
