/*
 * Binds each handler to one numeric error code. The constructor rejects an error whose
 * NetworkError() differs from getErrorCode(), then stores the client for handle().
 */
package com.netflix.msl.client.d;

abstract class BaseHandler implements Handler {
    protected com.netflix.msl.client.JSONException client;

    BaseHandler(com.netflix.msl.e.AuthFailureError error, com.netflix.msl.client.JSONException client) {
        if (error.NetworkError() != getErrorCode()) {
            StringBuilder stringBuilder = new StringBuilder("This class handle error code ");
            stringBuilder.append(getErrorCode());
            stringBuilder.append(" and not ");
            stringBuilder.append(error.NetworkError());
            // For example, code 106030 given to the 204055 handler throws "This class handle error
            // code 204055 and not 106030".
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        error.NetworkError();
        error.Request();
        error.JSONException();
        error.JSONException().NetworkError();
        this.client = client;
    }

    abstract int getErrorCode();
}
