/*
 * Mobile network context with no key, so only its type is logged.
 */
package com.netflix.cl.model.context;

public class MobileConnection extends CLContext {
    public MobileConnection() {
        super("MobileConnection", null, null);
    }
}
