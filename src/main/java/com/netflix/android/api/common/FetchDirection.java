/*
 * Gives the direction of a leaderboard fetch from a cursor. fromValue maps 0 to BEFORE and 1 to
 * AFTER, and throws IllegalArgumentException for any other integer.
 */
package com.netflix.android.api.common;

public enum FetchDirection {
    BEFORE,
    AFTER;

    public static FetchDirection fromValue(int value) {
        for (FetchDirection direction : values()) {
            if (direction.ordinal() == value) {
                return direction;
            }
        }
        throw new IllegalArgumentException("unsupported FetchDirection=" + value);
    }
}
