/*
 * Sends one MSL request seeded from the user store and, when the reply succeeds and carries an
 * account, writes that account's data back into the store. The callback then gets the status and
 * the store's current profile on the handler thread, so it sees the refreshed data only after the
 * write.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;

/**
 * Refreshes the profile list of the signed-in account from the server.
 */
final class logVx {
    private final Handler handler;
    private final logI userAgent;
    private final com.netflix.mediaclient.service.msl.values mslAgent;

    logVx(Handler handler, logI userAgent, com.netflix.mediaclient.service.msl.values mslAgent) {
        this.handler = handler;
        this.userAgent = userAgent;
        this.mslAgent = mslAgent;
    }

    void JSONException(final UserAgentCallback callback) {
        final EventSender store = userAgent.ParseError();
        com.netflix.mediaclient.service.user.a.ParseError request = new com.netflix.mediaclient.service.user.a.ParseError(
                (com.netflix.mediaclient.service.user.c.AuthFailureError account, Status status) -> {
                    // A failure or a missing account leaves the store as it was, yet the callback
                    // still gets the profile the store already held.
                    if (status.AuthFailureError() && account != null) {
                        store.JSONException(account.JSONException(), true);
                    }
                    logE.NetworkError(handler, status, store.values(), callback);
                });
        request.JSONException(store.valueOf());
        mslAgent.AuthFailureError(request);
    }
}
