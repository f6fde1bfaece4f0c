package com.netflix.mediaclient.service.user;

/**
 * Names the user a request is sent for.
 */
public interface logIx {
    /** The profile guid. */
    String JSONException();
}
