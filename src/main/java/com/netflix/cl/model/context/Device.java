/*
 * Context that names the device under the key device; Logger keeps one per class.
 */
package com.netflix.cl.model.context;

public class Device extends CLContext {
    public Device(String device) {
        super("Device", "device", device);
    }
}
