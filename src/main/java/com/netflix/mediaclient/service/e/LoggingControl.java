package com.netflix.mediaclient.service.e;

import com.netflix.mediaclient.service.Agent;

/**
 * nextDelay grows on each call until resetDelayCounter is called again.
 */
public interface LoggingControl extends Agent {
    void flush();

    void checkState();

    /**
     * Resets delay back to initial value
     */
    void resetDelayCounter();

    /**
     * Next delay, one minute longer on each call.
     */
    long nextDelay();

    void onTimeout();
}
