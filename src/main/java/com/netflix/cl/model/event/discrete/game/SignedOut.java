/*
 * Discrete event for signing out; it has no fields beyond its type array.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

public class SignedOut extends DiscreteEvent {
    public SignedOut() {
        addContextType("game.SignedOut");
    }
}
