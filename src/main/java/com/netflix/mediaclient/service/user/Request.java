/*
 * Caches the login configuration behind a single request in flight. Every ask made while that
 * request is out joins the waiting list. For example, if A and B ask before the reply, one
 * response answers both; on failure both get the status, configuration stays null, and C's later
 * ask fetches again.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.a.NgpLoginConfigRequest;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the login configuration once and keeps it: callers that ask while it is on its way are
 * answered when it arrives; a failure is reported to them and the next ask fetches again.
 */
final class Request {
    private final Context context;
    private final com.netflix.mediaclient.service.msl.values mslAgent;
    /**
     * Guarded by this, as is fetching.
     */
    private final List<UserAgent.NgpLoginConfigCallback> waiting = new ArrayList<>();
    private NgpLoginConfigurationResponse configuration;
    private boolean fetching;

    Request(Context context, com.netflix.mediaclient.service.msl.values mslAgent) {
        this.context = context;
        this.mslAgent = mslAgent;
    }

    /** Fetches the configuration ahead of the first ask. */
    synchronized void NetworkError() {
        if (configuration == null && !fetching) {
            fetch();
        }
    }

    void valueOf(UserAgent.NgpLoginConfigCallback callback) {
        NgpLoginConfigurationResponse known;
        synchronized (this) {
            known = configuration;
            if (known == null) {
                waiting.add(callback);
                if (!fetching) {
                    fetch();
                }
                return;
            }
        }
        // A known configuration is handed over at once, outside the lock, on the calling thread.
        callback.onLoginConfigSuccess(known);
    }

    private void fetch() {
        // Both callers hold the lock here, so fetching is set before any other ask can read it.
        fetching = true;
        mslAgent.AuthFailureError(new NgpLoginConfigRequest(context, new NgpLoginConfigRequest.Callback() {
            @Override
            public void onResponse(NgpLoginConfigurationResponse response) {
                for (UserAgent.NgpLoginConfigCallback callback : done(response)) {
                    callback.onLoginConfigSuccess(response);
                }
            }

            @Override
            public void onError(Status status) {
                for (UserAgent.NgpLoginConfigCallback callback : done(null)) {
                    callback.onLoginConfigFail(status);
                }
            }
        }));
    }

    private synchronized List<UserAgent.NgpLoginConfigCallback> done(NgpLoginConfigurationResponse response) {
        // An error passes null, so the next ask starts a new fetch; a prefetch with nobody waiting
        // just keeps the response.
        configuration = response;
        fetching = false;
        // The list is copied and cleared under the lock and the callbacks run outside it, so a
        // callback that asks again joins a fresh list.
        List<UserAgent.NgpLoginConfigCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        return callbacks;
    }
}
