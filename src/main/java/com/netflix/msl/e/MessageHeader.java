/*
 * A payload-carrying message header, built for sending or read back from a received message. The
 * sending constructor keeps all header fields and names the sender only when there is no master
 * token. The receiving constructor reads just the message ID and sender and leaves the other
 * fields empty. toMslObject encodes the fields in the given format, encrypts them with the crypto
 * context passed to the base constructor, and passes the ciphertext on under "headerdata".
 */
package com.netflix.msl.e;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.logVx;

import java.util.ArrayList;
import java.util.List;

/**
 * The header of a message that carries a payload. Its data (message ID, sender, recipient,
 * non-replayable ID, user ID token, user authentication and key request data) travels encrypted
 * with the sender's crypto context.
 */
public final class MessageHeader extends JSONException {
    /**
     * Set only when the header goes without a master token, so a header with a master token
     * encodes a null sender.
     */
    private final String sender;
    private final String recipient;
    private final Long nonReplayableId;
    private final com.netflix.msl.g.Request userIdToken;
    private final com.netflix.msl.f.valueOf userAuthData;
    /**
     * The caller's list is kept as is, without a copy; toMslObject calls isEmpty on it, so it must
     * not be null.
     */
    private final List<com.netflix.msl.a.values> keyRequestData;

    /**
     * A header to send. Without a master token the sender is named by entity authentication data.
     */
    public MessageHeader(long messageId, com.netflix.msl.b.JSONException entityAuthData,
            com.netflix.msl.g.JSONException masterToken, com.netflix.msl.d.Request cryptoContext, String recipient,
            Long nonReplayableId, com.netflix.msl.g.Request userIdToken, com.netflix.msl.f.valueOf userAuthData,
            List<com.netflix.msl.a.values> keyRequestData) {
        super(messageId, entityAuthData, masterToken, cryptoContext);
        // When masterToken is null, entityAuthData is dereferenced here, so one of the two must be
        // non-null.
        this.sender = masterToken == null ? entityAuthData.AuthFailureError() : null;
        this.recipient = recipient;
        this.nonReplayableId = nonReplayableId;
        this.userIdToken = userIdToken;
        this.userAuthData = userAuthData;
        this.keyRequestData = keyRequestData;
    }

    /** A received header: its message ID and sender are read. */
    MessageHeader(logVx data, com.netflix.msl.b.JSONException entityAuthData,
            com.netflix.msl.g.JSONException masterToken, com.netflix.msl.d.Request cryptoContext)
            throws MslEncoderException {
        super(data.getLong("messageid"), entityAuthData, masterToken, cryptoContext);
        // The sender is looked up with null as the fallback argument; the received header keeps
        // nothing else beyond the message ID.
        this.sender = data.JSONException("sender", null);
        this.recipient = null;
        this.nonReplayableId = null;
        this.userIdToken = null;
        this.userAuthData = null;
        // An empty list rather than null, so toMslObject on a received header skips the
        // keyrequestdata field instead of failing.
        this.keyRequestData = new ArrayList<com.netflix.msl.a.values>();
    }

    /** The sender's identity, when it sent entity authentication data. */
    public String getSender() {
        return sender;
    }

    @Override
    logVx toMslObject(com.netflix.msl.i.values ctx, com.netflix.msl.io.VolleyError format) throws MslException {
        com.netflix.msl.io.ServerError encoder = ctx.getMslEncoderFactory();
        try {
            // Each field is put under its key on a fresh object from the encoder; token and user
            // authentication data go in their own encoded forms.
            logVx headerData = encoder.valueOf()
                    .NetworkError("messageid", messageId)
                    .NetworkError("sender", sender)
                    .NetworkError("recipient", recipient)
                    .NetworkError("nonreplayableid", nonReplayableId)
                    .NetworkError("useridtoken", userIdToken == null ? null : userIdToken.encoded())
                    .NetworkError("userauthdata", userAuthData == null ? null : userAuthData.toMslObject(encoder, format));
            // The field is left out when there is no key request data; otherwise each request
            // becomes one {scheme, keydata} object in list order.
            if (!keyRequestData.isEmpty()) {
                List<logVx> requests = new ArrayList<logVx>();
                for (com.netflix.msl.a.values request : keyRequestData) {
                    requests.add(encoder.valueOf().NetworkError("scheme", request.getScheme())
                            .NetworkError("keydata", request.getKeydata(encoder, format)));
                }
                headerData.NetworkError("keyrequestdata", requests);
            }
            // Only the encoded header data is encrypted; the ciphertext is handed to the inherited
            // overload under "headerdata".
            byte[] ciphertext = cryptoContext.encrypt(encoder.encode(headerData, format));
            return toMslObject(ctx, format, "headerdata", ciphertext);
        } catch (MslEncoderException e) {
            // Encoder failures become a parse error naming "headerdata"; an MslException from
            // encryption passes through unchanged.
            throw new MslEncodingException(com.netflix.msl.valueOf.MSL_PARSE_ERROR, "headerdata", e);
        }
    }
}
