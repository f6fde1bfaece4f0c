/*
 * Names where a slot came from; fromOrdinal maps an ordinal back to its constant and returns null
 * when none matches, e.g. 3 or -1.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

enum class SlotSource {
    REMOTE,
    LOCAL,
    CONFLICT;

    companion object {
        fun fromOrdinal(value: Int): SlotSource? {
            return entries.find { it.ordinal == value }
        }

        fun AuthFailureError(value: Int) = fromOrdinal(value)
    }
}
