package com.netflix.mediaclient.service.error.a;

/** Where a reported error comes from. */
public enum values {
    msl
}
