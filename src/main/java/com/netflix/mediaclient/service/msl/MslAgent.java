/*
 * Declares the agent contract the MSL service exposes on top of Agent: a Status mapping for
 * MslErrorException, string checks, network-error hooks, and a username and password call that may
 * throw MslException.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

public interface MslAgent extends Agent {
    boolean AuthFailureError(com.netflix.mediaclient.c.NetworkError invalidationReason);

    void NetworkError(com.netflix.mediaclient.c.NetworkError reason);

    boolean NetworkError(String str);

    void Request();

    Status values(MslErrorException mslErrorException);

    boolean values(String str, String str2);

    void valueOf(String username, String password) throws MslException;
}
