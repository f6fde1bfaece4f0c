package com.netflix.mediaclient.service.user;

/**
 * Switches the current profile.
 */
public interface VolleyError {
    void NetworkError(String profileGuid, String pin, UserAgentCallback callback);
}
