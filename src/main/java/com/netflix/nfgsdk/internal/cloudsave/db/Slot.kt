package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Entity

/**
 * The composite key allows one row per slot, profile and state, so a slot's LOCAL, REMOTE and
 * CONFLICT copies stand side by side.
 */
@Entity(tableName = "slots", primaryKeys = ["profileGuid", "slotId", "state"])
data class Slot(
    val profileGuid: String,
    val slotId: String,
    val content: String?,
    val state: Int,
    val lastSnapshotId: String?,
    val requestUuid: String?
) {
    // The names the operations read these by.
    fun JSONException() = content
    fun getPayload() = content
    fun getBase64String() = content
    fun getKey() = slotId
    fun ServerError() = requestUuid
}
