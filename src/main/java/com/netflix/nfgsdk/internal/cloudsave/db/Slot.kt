package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Entity

/**
 * The composite key allows one row per slot per profile. State changes update that row instead of
 * adding another.
 */
@Entity(tableName = "slots", primaryKeys = ["profileGuid", "slotId"])
data class Slot(
    val profileGuid: String,
    val slotId: String,
    val content: String?,
    val state: Int,
    val lastSnapshotId: String?,
    val requestUuid: String?
)
