/*
 * Defines a fixed set of named ServerError constants, each built once in the static initializer
 * from a name and two flags. Four of them are kept in public fields.
 */
package com.netflix.msl.b;

/**
 * Server error types of this package.
 *
 */
public final class ServerErrorType extends ServerError {
    public static final ServerError WIDEVINE;
    public static final ServerError MIGRATION;
    public static final ServerError WIDEVINE_APPID;
    public static final ServerError NONE_APPID;

    static {
        // Types without a field of their own are only constructed.
        new ServerErrorType("MGK", true, true);
        new ServerErrorType("MGK_PROFILE", true, true);
        new ServerErrorType("ANYCAST", false, true);
        new ServerErrorType("FAIRPLAY_MGK", true, true);
        // The flags go to the superclass as shouldRetry and then entityAuth; all four public
        // constants set both to false.
        WIDEVINE = new ServerErrorType("WIDEVINE", false, false);
        MIGRATION = new ServerErrorType("MIGRATION", false, false);
        WIDEVINE_APPID = new ServerErrorType("WIDEVINE_APPID", false, false);
        new ServerErrorType("MGK_APPID", true, true);
        NONE_APPID = new ServerErrorType("NONE_APPID", false, false);
    }

    /**
     * Private, so the static block is the only place instances are created.
     */
    private ServerErrorType(final String name, final boolean shouldRetry, final boolean entityAuth) {
        super(name, shouldRetry, entityAuth);
    }
}
