package com.netflix.mediaclient.servicemgr;

import com.netflix.mediaclient.StatusCode;

/** Told when MSL needs the app to act, as for an ESN migration. */
public interface valueOf {
    void values(StatusCode statusCode);
}
