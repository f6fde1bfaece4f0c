/*
 * Holds one stats_table row for Room, with a toString for dumping it and alias getters for its
 * fields.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is uniqueKey; the table is the one StatsDatabase_Impl creates.
 */
@Entity(
    tableName = "stats_table",
    primaryKeys = ["unique_key"]
)
/**
 * retries is the only var because StatsStore.update raises it on the object itself; a
 * firstSyncTimestamp of 0 means no first sync time has been recorded yet.
 */
data class Stat(
    @ColumnInfo(name = "unique_key") val uniqueKey: String,
    @ColumnInfo(name = "profile_guid") val profileGuid: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: Long,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "retries") var retries: Int = 0,
    @ColumnInfo(name = "first_sync_timestamp") val firstSyncTimestamp: Long = 0,
) {
    /**
     * Prints the fields in column order, e.g. | k | g | n | 5 | 100 | 0 | 0 |.
     */
    override fun toString(): String =
        "| $uniqueKey | $profileGuid | $name | $value | $timestamp | $retries | $firstSyncTimestamp |"

    // The names the stats code reads these by.
    fun NetworkError() = uniqueKey
    fun JSONException() = profileGuid
    fun values() = name
    fun valueOf() = value
    fun AuthFailureError() = timestamp
    fun Request() = retries
    fun ParseError() = firstSyncTimestamp
}
