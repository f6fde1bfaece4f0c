package com.netflix.mediaclient.service.e.d;

/** Handles an exception that no code caught. */
public interface AuthFailureError {
    void valueOf(Thread thread, Throwable throwable, Thread.UncaughtExceptionHandler previousHandler);
}
