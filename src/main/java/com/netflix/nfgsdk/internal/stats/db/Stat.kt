package com.netflix.nfgsdk.internal.stats.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is profileGuid, name, value and timestamp; uniqueKey is not part of it.
 */
@Entity(
    tableName = "stats",
    primaryKeys = ["profileGuid", "name", "value", "timestamp"]
)
/**
 * retries is mutable so StatsStore.update can increment it in place.
 */
internal data class Stat(
    @ColumnInfo(name = "uniqueKey") val uniqueKey: String,
    @ColumnInfo(name = "profileGuid") val profileGuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: Long,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "retries") var retries: Int = 0,
    @ColumnInfo(name = "firstSyncTimestamp") val firstSyncTimestamp: Long = 0,
) {
    override fun toString(): String =
        "| $uniqueKey | $profileGuid | $name | $value | $timestamp | $retries | $firstSyncTimestamp |"
}
