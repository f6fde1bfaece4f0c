package com.netflix.msl.client.e;

/**
 * Keeps the MSL token stores as JSON text: the main store and those of the ECC and RSA keys.
 */
public interface AuthFailureError {
    String JSONException();

    void AuthFailureError(String json);

    String values();

    void JSONException(String json);

    String NetworkError();

    void NetworkError(String json);
}
