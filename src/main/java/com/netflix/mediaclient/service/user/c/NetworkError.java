/*
 * Single-method listener that receives a Status when an asynchronous step completes.
 */
package com.netflix.mediaclient.service.user.c;

import com.netflix.mediaclient.android.app.Status;

public interface NetworkError {
    void valueOf(Status status);
}
