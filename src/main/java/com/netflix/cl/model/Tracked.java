package com.netflix.cl.model;

/**
 * An event that carries tracking data.
 */
public interface Tracked {
    TrackingInfo trackingInfo();
}
