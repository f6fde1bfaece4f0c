/*
 * Holds two values objects and picks one of them by matching a NetworkError id against each one's
 * values() result, comparing by reference. The second object may be null.
 */
package com.netflix.msl.client.e;

public final class CryptoContextPair {
    private final values first;
    private final values second;

    public CryptoContextPair(values first, values second) {
        this.first = first;
        this.second = second;
    }

    public final values getFirst() {
        return this.first;
    }

    public final values getSecond() {
        return this.second;
    }

    /**
     * Checks the first object before the second, so if both match, the first is returned. Returns
     * null when neither matches or when the second object is null.
     */
    public final values find(values.NetworkError mslCryptoContextId) {
        if (this.first.values() == mslCryptoContextId) {
            return this.first;
        }
        if (this.second == null) {
            return null;
        }
        if (this.second.values() == mslCryptoContextId) {
            return this.second;
        }
        return null;
    }
}
