package com.netflix.mediaclient.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Base of every agent. The service manager attaches itself through NetworkError(valueOf), then
 * starts the agent through NoConnectionError() once the agents named as its dependencies have
 * started; the agent ends its start-up by calling NetworkError(Status).
 */
public abstract class AuthFailureError implements Agent {
    /** Application context. */
    protected final Context NetworkError_3;
    /** Handler of the main thread. */
    protected final Handler values_3 = new Handler(Looper.getMainLooper());
    /** The service manager, set before start-up. */
    protected valueOf JSONException_3;
    /** Free text an agent may keep for its logs. */
    protected String AuthFailureError_3;
    private final PlatformClientContext clientContext;
    private final String[] dependencies;
    private Status initStatus;

    protected AuthFailureError(PlatformClientContext clientContext, String[] dependencies) {
        this.clientContext = clientContext;
        this.NetworkError_3 = clientContext.getContext();
        this.dependencies = dependencies == null ? new String[0] : dependencies;
    }

    /** Name under which the service manager finds this agent. */
    public abstract String values();

    /** Starts the agent. */
    public abstract void NoConnectionError();

    public void NetworkError(valueOf serviceManager) {
        this.JSONException_3 = serviceManager;
    }

    /** Ends start-up with this status. */
    protected final void NetworkError(Status status) {
        this.initStatus = status;
        JSONException_3.onAgentStarted(this, status);
    }

    public final PlatformClientContext valueOf() {
        return clientContext;
    }

    public final Context a_() {
        return NetworkError_3;
    }

    /** True once start-up ended with success. */
    public final boolean ServerError() {
        return initStatus != null && initStatus.AuthFailureError();
    }

    final String[] dependencies() {
        return dependencies;
    }
}
