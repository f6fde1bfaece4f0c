package com.netflix.msl.b;

import java.util.HashMap;
import java.util.Map;

/**
 * An entity authentication scheme: its name, and whether its entities can encrypt and protect
 * integrity. Schemes are found by name once created.
 */
public class ServerError {
    private static final Map<String, ServerError> schemes = new HashMap<String, ServerError>();

    /** Entities identified by name alone. */
    public static final ServerError AuthFailureError = new ServerError("NONE", false, false);

    private final String name;
    private final boolean encrypts;
    private final boolean protectsIntegrity;

    protected ServerError(String name, boolean encrypts, boolean protectsIntegrity) {
        this.name = name;
        this.encrypts = encrypts;
        this.protectsIntegrity = protectsIntegrity;
        synchronized (schemes) {
            schemes.put(name, this);
        }
    }

    /** The scheme of the name, or null if none was created. */
    public static ServerError getScheme(String name) {
        synchronized (schemes) {
            return schemes.get(name);
        }
    }

    /** The name. */
    public String AuthFailureError() {
        return name;
    }

    public boolean encrypts() {
        return encrypts;
    }

    public boolean protectsIntegrity() {
        return protectsIntegrity;
    }

    @Override
    public String toString() {
        return name;
    }
}
