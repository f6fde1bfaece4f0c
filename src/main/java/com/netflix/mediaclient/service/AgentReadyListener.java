package com.netflix.mediaclient.service;

/**
 * Told when one agent has started, or that it will not start.
 */
public interface AgentReadyListener<T extends Agent> {
    void onReady(T agent);

    void onFailed();
}
