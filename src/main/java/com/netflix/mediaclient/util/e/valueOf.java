package com.netflix.mediaclient.util.e;

/** Where an error comes from. */
public enum valueOf {
    clientFailure
}
