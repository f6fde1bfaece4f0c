/*
 * Overall outcome of a player identity request; getValue returns the ordinal, from 0 to 4.
 */
package com.netflix.android.api.player;

public enum RequestStatus {
    OK,
    ERROR_UNKNOWN,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_NETWORK,
    ERROR_LIMIT_EXCEEDED;

    public int getValue() {
        return ordinal();
    }
}
