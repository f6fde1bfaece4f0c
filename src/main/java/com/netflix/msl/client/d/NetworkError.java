/*
 * Handles error code 106030 by calling client.Request(), once the inherited constructor has
 * checked the code.
 */
package com.netflix.msl.client.d;

final class NetworkError extends BaseHandler {
    static int errorCode = 106030;

    NetworkError(com.netflix.msl.e.AuthFailureError error, com.netflix.msl.client.JSONException client) {
        super(error, client);
    }

    @Override
    final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final void handle() {
        this.client.Request();
    }
}
