package com.netflix.android.volley;

/**
 * A cache that holds nothing: every lookup misses, so each request goes to the network.
 */
public final class NoCache implements Cache {
    @Override
    public Entry get() {
        return null;
    }
}
