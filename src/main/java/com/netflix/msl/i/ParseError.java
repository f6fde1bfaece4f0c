package com.netflix.msl.i;

import com.netflix.msl.MslException;
import com.netflix.msl.g.JSONException;
import com.netflix.msl.g.Request;

import java.util.Set;

/**
 * Holds the tokens issued to this entity: master token with its crypto context, user ID tokens
 * by user, and service tokens.
 */
public interface ParseError {
    /** Returns the next non-replayable ID for messages under the master token. */
    long JSONException(JSONException masterToken);

    /** Keeps the master token with its crypto context; a null context forgets the token. */
    void AuthFailureError(JSONException masterToken, com.netflix.msl.d.Request cryptoContext);

    /** The crypto context of the master token, or null. */
    com.netflix.msl.d.Request AuthFailureError(JSONException masterToken);

    /** The newest master token, or null. */
    JSONException AuthFailureError();

    /** Forgets the master token, its crypto context and what is bound to it. */
    void values(JSONException masterToken);

    /** Keeps the user's ID token, which must be bound to the master token. */
    void valueOf(String userId, JSONException masterToken, Request userIdToken) throws MslException;

    /** The service tokens for the master token and user ID token. */
    Set<com.netflix.msl.g.valueOf> valueOf(JSONException masterToken, Request userIdToken) throws MslException;

    /** The user's ID token, or null. */
    Request NetworkError(String userId);

    /** Forgets the user ID token. */
    void values(Request userIdToken);

    /** Forgets the user ID token of the user. */
    void values(String userId, Request userIdToken);

    /** Keeps the service tokens. */
    void values(Set<com.netflix.msl.g.valueOf> serviceTokens);
}
