/*
 * Schema that an app platform reports through getLoggingSchema; netflixApp is its only value.
 */
package com.netflix.cl.model;

public enum LoggingSchema {
    netflixApp
}
