/*
 * Discrete event with no fields of its own; its JSON type array is ["DiscreteEvent",
 * "AppHeartbeat"].
 */
package com.netflix.cl.model.event.discrete;

public class AppHeartbeat extends DiscreteEvent {
    public AppHeartbeat() {
        addContextType("AppHeartbeat");
    }
}
