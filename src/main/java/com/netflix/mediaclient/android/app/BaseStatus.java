/*
 * Keeps a StatusCode for subclasses to set and answers each Status query by returning it or asking
 * StatusCode about it; the three boolean queries need a non-null code.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public abstract class BaseStatus implements Status {
    protected StatusCode statusCode;

    @Override
    public final StatusCode values() {
        return statusCode;
    }

    @Override
    public final boolean AuthFailureError() {
        return statusCode.valueOf();
    }

    @Override
    public final boolean valueOf() {
        return statusCode.JSONException();
    }

    @Override
    public final boolean JSONException() {
        return StatusCode.AuthFailureError(statusCode.NetworkError());
    }
}
