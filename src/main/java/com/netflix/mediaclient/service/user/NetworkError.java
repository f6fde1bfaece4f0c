package com.netflix.mediaclient.service.user;

import android.os.Handler;

/**
 * Base of the profile switches: the main-thread handler, the user agent, the MSL agent and the
 * user data store.
 */
abstract class NetworkError implements VolleyError {
    protected final Handler JSONException;
    protected final logI AuthFailureError_3;
    protected final com.netflix.mediaclient.service.msl.values values;
    protected final EventSender NetworkError;

    NetworkError(Handler handler, logI userAgent, com.netflix.mediaclient.service.msl.values mslAgent) {
        this.JSONException = handler;
        this.AuthFailureError_3 = userAgent;
        this.values = mslAgent;
        this.NetworkError = userAgent.ParseError();
    }

    /** Asks the server for the profile list again. */
    protected final void JSONException(UserAgentCallback callback) {
        new logVx(JSONException, AuthFailureError_3, values).JSONException(callback);
    }
}
