/*
 * Context that carries the OS version string under the key osVersion.
 */
package com.netflix.cl.model.context;

public class OsVersion extends CLContext {
    public OsVersion(String osVersion) {
        super("OsVersion", "osVersion", osVersion);
    }
}
