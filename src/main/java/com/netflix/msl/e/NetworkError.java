package com.netflix.msl.e;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * What one message is to be: its protection, its user and tokens, and the payload it writes.
 */
public interface NetworkError {
    /** Why user authentication data is asked for again. */
    enum NetworkError_2 {
    }

    /** True if the message must be encrypted. */
    boolean ParseError();

    /** True if the message must be integrity protected. */
    boolean Request();

    /** True if the message must not be replayed. */
    boolean logV();

    /** True if the message asks for tokens. */
    boolean AuthFailureError();

    /** Receives the headers sent and received, or null. */
    NoConnectionError VolleyError();

    /** The user the message is sent for, or null. */
    String logVx();

    com.netflix.msl.NetworkError values();

    /** The identity of the remote entity, or null if any. */
    String NetworkError();

    /** The user authentication data, or null. */
    com.netflix.msl.f.valueOf NetworkError(NetworkError_2 reauthCode, boolean renewable, boolean required);

    /** Key request data to ask for session keys. */
    Set<com.netflix.msl.a.values> valueOf() throws MslKeyExchangeException;

    /** Writes the payload. */
    void AuthFailureError(ParseError output) throws IOException;

    /** Reads the payload of a received message. */
    void JSONException(com.netflix.msl.io.logW url, InputStream input);

    /** Adds or removes service tokens of the message. */
    void valueOf(getLogTag builder, boolean handshake) throws MslException;

    /** Crypto contexts of service tokens, by name. */
    Map<String, com.netflix.msl.d.Request> JSONException();

    /** True if entity authentication data goes with the master token. */
    boolean Request$ResourceLocationType();

    /** True if entity authentication data goes with the master token only for renewal. */
    boolean ServerError();
}
