package com.netflix.cl.model;

/**
 * Tracking data attached to an event.
 */
public interface TrackingInfo extends JsonSerializer {
}
