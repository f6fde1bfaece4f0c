/*
 * Single-method entry point that receives the NetworkError listener a step later reports
 * completion to.
 */
package com.netflix.mediaclient.service.user.c;

public interface JSONException {
    void valueOf(NetworkError networkError);
}
