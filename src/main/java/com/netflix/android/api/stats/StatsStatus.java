/*
 * Outcome codes of stats calls. getValue returns the ordinal, so OK is 0 and
 * ERROR_STAT_VALUE_NOT_FOUND is 11, and any reordering shifts the codes.
 */
package com.netflix.android.api.stats;

public enum StatsStatus {
    OK,
    ERROR_TIMED_OUT,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_USER_PROFILE_NOT_SELECTED,
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
    ERROR_NETWORK,
    ERROR_UNAVAILABLE,
    ERROR_INTERNAL,
    ERROR_UNKNOWN,
    ERROR_UNKNOWN_STAT,
    ERROR_ARCHIVED_STAT,
    ERROR_STAT_VALUE_NOT_FOUND;

    public int getValue() {
        return ordinal();
    }
}
