package com.netflix.mediaclient.service.configuration;

/**
 * Server environments.
 */
public enum valueOf {
    PROD;

    /** The environment's name as stored in preferences. */
    public String JSONException() {
        return name();
    }
}
