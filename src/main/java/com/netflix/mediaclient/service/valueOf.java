package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.ForegroundTracker;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.cp.NgpStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Service manager: holds the agents and the app-state tracker, starts the agents and tells
 * listeners when each is ready.
 *
 * An agent starts once every agent it names as a dependency has started; a name no agent
 * carries holds nothing back. Agents whose dependencies are met start in the order they were
 * given. The first failure ends start-up: no further agent starts.
 */
public final class valueOf {
    private final NetflixPlatform platform;
    private final ForegroundTracker appStateTracker;
    private final List<AuthFailureError> agents;
    private final Set<AuthFailureError> launched = new HashSet<>();
    private final Set<AuthFailureError> ready = new HashSet<>();
    private final List<Waiting> waiting = new ArrayList<>();
    private boolean started;
    private boolean finished;
    private Status failure;
    private NgpStoreApi store;

    valueOf(NetflixPlatform platform, ForegroundTracker appStateTracker, List<? extends AuthFailureError> agents) {
        this.platform = platform;
        this.appStateTracker = appStateTracker;
        this.agents = new ArrayList<>(agents);
    }

    /** The agent of this type, started or not, or null. */
    public <T> T NetworkError(Class<T> type) {
        for (AuthFailureError agent : agents) {
            if (type.isInstance(agent)) {
                return type.cast(agent);
            }
        }
        return null;
    }

    /** The agent with this name, or null. */
    public Agent AuthFailureError(String name) {
        for (AuthFailureError agent : agents) {
            if (agent.values().equals(name)) {
                return agent;
            }
        }
        return null;
    }

    /** The cross-app store, made on first use for the client context of the agents. */
    public synchronized NgpStoreApi AuthFailureError() {
        if (store == null) {
            store = new NgpStore(agents.get(0).valueOf(), this);
        }
        return store;
    }

    /** Tracker of the app's foreground state. */
    public ForegroundTracker values() {
        return appStateTracker;
    }

    /**
     * Calls the listener once the agent of this type has started, at once if it already has.
     * onFailed comes instead when start-up failed or ended without such an agent.
     */
    public <T extends Agent> void addAgentReadyListener(Class<T> type, AgentReadyListener<T> listener) {
        Waiting entry = new Waiting(type, listener);
        synchronized (this) {
            AuthFailureError agent = (AuthFailureError) NetworkError(type);
            if (!finished && (agent == null || !ready.contains(agent))) {
                waiting.add(entry);
                return;
            }
        }
        entry.call();
    }

    void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        for (AuthFailureError agent : agents) {
            agent.NetworkError(this);
        }
        launchStartable();
    }

    void onAgentStarted(AuthFailureError agent, Status status) {
        List<Waiting> toCall = new ArrayList<>();
        boolean endsStartUp;
        synchronized (this) {
            if (finished) {
                return;
            }
            if (status.AuthFailureError()) {
                ready.add(agent);
            } else {
                failure = status;
            }
            endsStartUp = failure != null || ready.size() == agents.size();
            finished = endsStartUp;
            for (Waiting entry : waiting) {
                if (endsStartUp || NetworkError(entry.type) == agent) {
                    toCall.add(entry);
                }
            }
            waiting.removeAll(toCall);
        }
        for (Waiting entry : toCall) {
            entry.call();
        }
        if (endsStartUp) {
            platform.onStarted(failure);
        } else {
            launchStartable();
        }
    }

    private void launchStartable() {
        for (AuthFailureError agent : agents) {
            synchronized (this) {
                if (finished || launched.contains(agent) || !dependenciesReady(agent)) {
                    continue;
                }
                launched.add(agent);
            }
            agent.NoConnectionError();
        }
    }

    private boolean dependenciesReady(AuthFailureError agent) {
        for (String name : agent.dependencies()) {
            Agent dependency = AuthFailureError(name);
            if (dependency != null && !ready.contains(dependency)) {
                return false;
            }
        }
        return true;
    }

    private final class Waiting {
        final Class<? extends Agent> type;
        final AgentReadyListener<Agent> listener;

        @SuppressWarnings("unchecked")
        Waiting(Class<? extends Agent> type, AgentReadyListener<? extends Agent> listener) {
            this.type = type;
            this.listener = (AgentReadyListener<Agent>) listener;
        }

        void call() {
            Agent agent = NetworkError(type);
            boolean isReady;
            synchronized (valueOf.this) {
                isReady = agent != null && ready.contains(agent);
            }
            if (isReady) {
                listener.onReady(agent);
            } else {
                listener.onFailed();
            }
        }
    }
}
