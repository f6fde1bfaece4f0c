/*
 * Wired network context; it has no key, so it logs only its type name.
 */
package com.netflix.cl.model.context;

public class WiredConnection extends CLContext {
    public WiredConnection() {
        super("WiredConnection", null, null);
    }
}
