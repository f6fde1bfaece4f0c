package com.netflix.nfgsdk.internal.h;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * Told how the gaming-access check ended.
 */
public interface NetworkError {
    /** The server answered. */
    void valueOf(GamingAccessResponse response);

    /** The check failed. */
    void NetworkError(Status status);
}
