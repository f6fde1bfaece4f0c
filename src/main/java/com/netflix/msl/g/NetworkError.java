/*
 * Holds an app ID and version; two values are equal when both fields match.
 */
package com.netflix.msl.g;

/** An app's identity: its id and key version. */
public final class NetworkError {
    private final String appId;
    private final int version;

    public NetworkError(String appId, int version) {
        this.appId = appId;
        this.version = version;
    }

    public String AuthFailureError() {
        return appId;
    }

    public int NetworkError() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NetworkError)) {
            return false;
        }
        NetworkError that = (NetworkError) obj;
        // appId is dereferenced here and in hashCode, so it must not be null.
        return appId.equals(that.appId) && version == that.version;
    }

    @Override
    public int hashCode() {
        // Equal objects give equal hashes, since both fields take part in equality.
        return appId.hashCode() ^ version;
    }
}
