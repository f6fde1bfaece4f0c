/*
 * Outcome codes of leaderboard calls. getValue returns the ordinal, so OK is 0 and
 * ERROR_ENTRY_NOT_FOUND is 10, and any reordering shifts the codes.
 */
package com.netflix.android.api.leaderboard;

public enum LeaderboardStatus {
    OK,
    ERROR_VALIDATION,
    ERROR_USER_PROFILE_NOT_SELECTED,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
    ERROR_INTERNAL,
    ERROR_NETWORK,
    ERROR_IO,
    ERROR_UNKNOWN,
    ERROR_UNKNOWN_LEADERBOARD,
    ERROR_ENTRY_NOT_FOUND;

    public int getValue() {
        return ordinal();
    }
}
