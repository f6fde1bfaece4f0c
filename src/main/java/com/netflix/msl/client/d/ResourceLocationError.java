/*
 * Handles error code 106046 by calling client.TimeoutError().AuthFailureError(); the inherited
 * constructor rejects any other code with IllegalArgumentException.
 */
package com.netflix.msl.client.d;

final class ResourceLocationError extends BaseHandler {
    static int errorCode = 106046;

    ResourceLocationError(com.netflix.msl.e.AuthFailureError error, com.netflix.msl.client.JSONException client) {
        super(error, client);
    }

    @Override
    final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final void handle() {
        this.client.TimeoutError().AuthFailureError();
    }
}
