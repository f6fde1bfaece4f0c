/*
 * Pairs a slot's local and remote copies, either of which may be null.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class SlotTuple(val local: Slot?, val remote: Slot?) {
    fun values() = local
    fun JSONException() = remote
}
