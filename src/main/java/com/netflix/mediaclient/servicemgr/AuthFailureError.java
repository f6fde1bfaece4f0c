package com.netflix.mediaclient.servicemgr;

/**
 * Store of the web cookies of each signed-in user.
 */
public interface AuthFailureError {
    /** The cookies of this user, or null. */
    com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError JSONException(String userId);
}
