package com.netflix.mediaclient.service.msl;

/**
 * The user an MSL message is sent for: the id its user ID token is kept under, and the user
 * authentication data to send when there is no such token yet.
 */
public interface MSLUserCredentialRegistry {
    /** User authentication data, or null to rely on the user ID token. */
    com.netflix.msl.f.valueOf AuthFailureError();

    /** The id (profile guid) the user ID token is kept under. */
    String JSONException();
}
