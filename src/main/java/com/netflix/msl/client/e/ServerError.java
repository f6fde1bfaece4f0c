package com.netflix.msl.client.e;

/**
 * What the MSL client needs from the app: the user and profile, the key requests and crypto of
 * the DRM, the request handler, the token store, and the reactions to MSL events.
 */
public interface ServerError {
    /** The user ID of the signed-in user, or null. */
    String values();

    /** The current profile GUID, or null. */
    String NetworkError();

    /** Signs the user out after MSL lost the user's tokens. */
    void valueOf();

    /** The device identity has to be migrated. */
    void AuthFailureError();

    /** The current profile ID, or null. */
    String JSONException();

    /** A key request of the DRM. */
    com.netflix.msl.a.Request ParseError();

    /** The crypto of the DRM for the device identity, or null if there is none. */
    JSONException valueOf(String esn);

    /** The crypto of the default DRM. */
    JSONException Request$ResourceLocationType();

    /** Sends the bytes of MSL requests. */
    Request$ResourceLocationType Request();

    /** Keeps the MSL token store. */
    AuthFailureError NoConnectionError();

    /** Records an MSL event. */
    void AuthFailureError(String event);

    /** Reports an MSL failure. */
    void NetworkError(String reason);

    /** Clears the cookies. */
    void ServerError();

    /** The display name of a reason. */
    String values(String reason);
}
