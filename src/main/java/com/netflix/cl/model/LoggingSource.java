/*
 * Source that an app platform reports through getLoggingSource; androidGame is its only value.
 */
package com.netflix.cl.model;

public enum LoggingSource {
    androidGame
}
