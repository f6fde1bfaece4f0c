/*
 * Holds one Gson built when the class loads; valueOf hands that same instance to every caller.
 */
package com.netflix.mediaclient.util;

import com.google.gson.Gson;

/** The SDK's shared JSON serializer. */
public final class Request {
    private static final Gson gson = new Gson();

    private Request() {
    }

    public static Gson valueOf() {
        return gson;
    }
}
