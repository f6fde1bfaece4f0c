/*
 * Wi-Fi context without a key, so its JSON holds just its type.
 */
package com.netflix.cl.model.context;

public class WifiConnection extends CLContext {
    public WifiConnection() {
        super("WifiConnection", null, null);
    }
}
