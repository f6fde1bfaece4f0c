/*
 * Operations the logging agent drives on its network handler: scheduler handoff, flush, state
 * checks, timeout and a one-time start.
 */
package com.netflix.mediaclient.service.e;

import java.util.concurrent.ScheduledExecutorService;

public interface NetworkError {
    void values();

    void ServerError();

    void JSONException();

    void NetworkError(ScheduledExecutorService scheduledExecutorService);

    void Request();

    void Request$ResourceLocationType();
}
