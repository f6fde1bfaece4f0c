package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * requestUuid is never null, but lookups fill it with an empty string.
 */
data class MutateSlotResponse (
    // Status returned from the response
    val responseStatus: CloudSaveStatus,

    // The id of the slot mutated
    val slotId: String,

    // Current snapshot id of the slot, or null
    val currentSnapshotId: String?,

    // Current data of the slot, or null
    val base64String: String?,

    // Error from server or null
    val errorMessage: String?,

    // Request uuid from request
    val requestUuid: String
) {
    // The names the operations read these by.
    fun values() = responseStatus
    fun JSONException() = slotId
    fun getKey() = slotId
    fun valueOf() = requestUuid
    fun NetworkError() = base64String
    fun getProfileGuid() = base64String
    fun getVersion() = currentSnapshotId
}
