/*
 * Names the side a slot conflict keeps. fromValue matches the integer by ordinal, so 0 gives
 * KEEP_LOCAL, 1 gives KEEP_REMOTE, and any other value throws IllegalArgumentException.
 */
package com.netflix.android.api.cloudsave;

public enum CloudSaveResolution {
    KEEP_LOCAL,
    KEEP_REMOTE;

    public static CloudSaveResolution fromValue(int value) {
        for (CloudSaveResolution resolution : values()) {
            if (resolution.ordinal() == value) {
                return resolution;
            }
        }
        throw new IllegalArgumentException("unsupported CloudSaveResolution=" + value);
    }
}
