/*
 * A dispatcher loop that blocks on the shared queue, discards cancelled requests, and runs the
 * rest through logVx.performRequest and then the request's parseNetworkResponse. Each result or
 * error goes to logDx, so a request leaves the loop by exactly one delivery or by being finished
 * as cancelled. Quitting depends on order: AuthFailureError sets quit before interrupting, so the
 * take that the interrupt wakes sees the flag and returns.
 */
package com.netflix.android.volley;

import android.os.Process;

import com.netflix.nfgsdk.internal.graphql.data.d.HttpResponse;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that takes requests from the network queue, performs them and posts each parsed response
 * or error to the delivery.
 */
public class getLogTag extends Thread {
    private final BlockingQueue<Request> queue;
    private final logVx network;
    private final logDx delivery;
    /**
     * Volatile so that a value written on the caller's thread is visible to run after the
     * interrupt wakes it.
     */
    private volatile boolean quit = false;

    public getLogTag(BlockingQueue<Request> queue, logVx network, Cache cache, logDx delivery, String name) {
        super(name);
        this.queue = queue;
        this.network = network;
        this.delivery = delivery;
    }

    /** Stops this dispatcher; a request in progress still completes. */
    public final void AuthFailureError() {
        // Must come before interrupt(); if it came after, the woken take could read false and go
        // back to waiting.
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps the blocking network work from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt with quit unset is ignored, and the loop waits on the queue again.
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                if (request.isCanceled()) {
                    // A request cancelled while it waited in the queue ends here, with no network
                    // call and no delivery.
                    request.finish("network-discard-cancelled");
                    continue;
                }
                // Blocks through every retry that the request's policy allows, and either returns
                // a 2xx response or throws.
                HttpResponse networkResponse = network.performRequest(request);
                Response<?> response = request.parseNetworkResponse(networkResponse);
                request.setSource(Request.Source.NETWORK);
                delivery.JSONException(request, response);
            } catch (VolleyError error) {
                delivery.NetworkError(request, request.parseNetworkError(error));
            } catch (Exception e) {
                delivery.NetworkError(request, new VolleyError(e));
            }
        }
    }
}
