/*
 * Runs the logging service on one background scheduler. Initialization creates the network
 * handler, runs a state check on it every 60 seconds, and makes a one-time start call 30 seconds
 * later; the scheduler is also handed to the handler. The other public methods forward flush,
 * state-check and timeout requests to that handler. A failure counter yields delays that grow by
 * one minute per call until it is reset.
 */
package com.netflix.mediaclient.service.e;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoggingAgent extends com.netflix.mediaclient.service.AuthFailureError implements JSONException {
    /**
     * Threads are named "LoggingAgent #1", "LoggingAgent #2" and so on, counting from 1.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "LoggingAgent #" + this.threadCount.getAndIncrement());
        }
    };
    private NetworkError networkHandler;
    private final AppPlatform appPlatform;
    private ScheduledExecutorService scheduler;
    private final AtomicInteger failureCount = new AtomicInteger();
    /**
     * Guards runOnce so the handler's start call happens at most once per instance.
     */
    private final AtomicBoolean checkStarted = new AtomicBoolean(false);
    private Runnable stateCheckTask = new Runnable() {
        public void run() {
            com.netflix.mediaclient.b.valueOf.NetworkError("nf_log", "Running state check...");
            LoggingAgent.this.networkHandler.Request$ResourceLocationType();
            com.netflix.mediaclient.b.valueOf.NetworkError("nf_log", "Running state check done.");
        }
    };

    public LoggingAgent(PlatformClientContext platformClientContext, AppPlatform appPlatform, String[] strArr) {
        super(platformClientContext, strArr);
        this.appPlatform = appPlatform;
    }

    /**
     * The handler must exist before any task is scheduled, because both scheduled tasks
     * dereference it. With fixed delay, each state check starts 60 seconds after the previous one
     * ends, the first 60 seconds after this call.
     */
    public final void NoConnectionError() {
        this.networkHandler = new valueOf(this.NetworkError_3, this.JSONException_3);
        this.scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory);
        this.scheduler.scheduleWithFixedDelay(this.stateCheckTask, 60000, 60000, TimeUnit.MILLISECONDS);

        final LoggingAgent loggingAgent = this;
        this.scheduler.schedule(new Runnable() {
            public void run() {
                loggingAgent.runOnce();
            }
        }, (long) 30, TimeUnit.SECONDS);
        this.networkHandler.NetworkError(scheduler);
        // The platform check comes after scheduling, so on failure the scheduler is shut down to
        // cancel the queued tasks before the exception is thrown.
        if (this.appPlatform != null) {
            this.JSONException_3.values();
            NetworkError(com.netflix.mediaclient.android.app.AuthFailureError.values);
            return;
        }
        this.scheduler.shutdownNow();
        throw new IllegalStateException("SDK logger platform is not initialized!");
    }

    public final void flush() {
        com.netflix.mediaclient.util.values.values();
        this.networkHandler.Request();
    }

    public final void checkState() {
        this.networkHandler.ServerError();
    }


    public final void resetDelayCounter() {
        this.failureCount.set(0);
    }

    /**
     * Increments the counter first: the first call gives 60000 ms, the second 120000 ms, and after
     * resetDelayCounter the next call gives 60000 ms again.
     */
    public final long nextDelay() {
        return this.failureCount.incrementAndGet() * 60000;
    }

    /**
     * The null check lets a timeout arrive before initialization without failing.
     */
    public final void onTimeout() {
        if (this.networkHandler != null) {
            this.networkHandler.values();
        }
    }

    /**
     * The check and set happen under one lock, so if the scheduled task and another caller race,
     * only the first proceeds.
     */
    private void runOnce() {
        synchronized (this.checkStarted) {
            if (this.checkStarted.get()) {
                return;
            }
            this.checkStarted.set(true);
        }

        this.networkHandler.JSONException();
    }

    /**
     * Returns the fixed string "log".
     */
    public final String values() {
        return "log";
    }
}
