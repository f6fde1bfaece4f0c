/*
 * Outcome codes of cloud save calls. getValue returns the ordinal, so OK is 0 and ERROR_INTERNAL
 * is 12, and reordering or inserting constants shifts every code after the change.
 */
package com.netflix.android.api.cloudsave;

public enum CloudSaveStatus {
    OK,
    SLOT_CONFLICT,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_USER_PROFILE_NOT_SELECTED,
    ERROR_UNKNOWN,
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
    ERROR_NETWORK,
    ERROR_IO,
    ERROR_SIZE_LIMIT_EXCEEDED,
    ERROR_SLOT_LIMIT_EXCEEDED,
    ERROR_VALIDATION,
    ERROR_UNKNOWN_SLOT_ID,
    ERROR_INTERNAL;

    public int getValue() {
        return ordinal();
    }
}
