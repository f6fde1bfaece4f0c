package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.ForegroundTracker;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The agents of the SDK and their start-up. Start-up runs once; an init listener added after it
 * ended is told the outcome at once.
 */
public final class NetflixPlatform {
    private final valueOf serviceManager;
    private final List<ParseError> initListeners = new ArrayList<>();
    private boolean done;
    private Status failure;

    public NetflixPlatform(ForegroundTracker appStateTracker, List<? extends AuthFailureError> agents) {
        this.serviceManager = new valueOf(this, appStateTracker, agents);
    }

    /** The service manager. */
    public valueOf valueOf() {
        return serviceManager;
    }

    /** Adds an init listener. */
    public void NetworkError(ParseError listener) {
        synchronized (this) {
            if (!done) {
                initListeners.add(listener);
                return;
            }
        }
        tell(listener);
    }

    /** Starts the agents; later calls do nothing. */
    public void JSONException() {
        serviceManager.start();
    }

    /** True once every agent has started. */
    public synchronized boolean AuthFailureError() {
        return done && failure == null;
    }

    void onStarted(Status failure) {
        List<ParseError> listeners;
        synchronized (this) {
            this.failure = failure;
            done = true;
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        for (ParseError listener : listeners) {
            tell(listener);
        }
    }

    private void tell(ParseError listener) {
        if (failure == null) {
            listener.AuthFailureError(serviceManager.NetworkError(UserAgent.class));
        } else {
            listener.JSONException(failure);
        }
    }
}
