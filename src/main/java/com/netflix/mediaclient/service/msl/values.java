package com.netflix.mediaclient.service.msl;

/** The MSL agent as the other agents find it: it also queues the MSL requests. */
public interface values extends MslAgent {
    /** Queues the request; its answer or failure comes back to it on the main thread. */
    void AuthFailureError(com.netflix.mediaclient.service.msl.c.valueOf<?> request);
}
