package com.netflix.mediaclient.service.configuration.c;

import com.netflix.mediaclient.util.DrmSession;

import java.util.ArrayList;
import java.util.List;

/** Where the crypto manager stands with suspend and resume, and the sessions to restore. */
final class Request {
    enum values {
        notSuspended,
        inRestoration,
        suspended
    }

    private final List<DrmSession> toRestore = new ArrayList<DrmSession>();
    private volatile values state = values.notSuspended;

    /** @param appState the app's foreground state */
    Request(com.netflix.mediaclient.android.app.ForegroundTracker appState) {
    }

    values AuthFailureError() {
        return state;
    }

    void valueOf(values state) {
        this.state = state;
    }

    List<DrmSession> NetworkError() {
        return toRestore;
    }
}
