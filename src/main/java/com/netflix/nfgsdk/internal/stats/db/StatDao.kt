package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface StatDao {
    @Query("SELECT * FROM stats WHERE profileGuid = :profileGuid")
    fun getStats(profileGuid: String): List<Stat>

    /**
     * Oldest rows first, capped at limit rows.
     */
    @Query("SELECT * FROM stats WHERE profileGuid = :profileGuid ORDER BY timestamp ASC LIMIT :limit")
    fun getStats(profileGuid: String, limit: Int): List<Stat>

    /**
     * A row with the same primary key is overwritten, retries included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stat: Stat)

    @Delete
    fun delete(stat: Stat): Int

    @Delete
    fun delete(stats: List<Stat>)

    /**
     * Matches on uniqueKey, which is not part of the primary key.
     */
    @Query("UPDATE stats SET retries = :retries, firstSyncTimestamp = :firstSyncTimestamp WHERE uniqueKey = :uniqueKey")
    fun update(uniqueKey: String, retries: Int, firstSyncTimestamp: Long)

    @Query("SELECT DISTINCT profileGuid FROM stats")
    fun getProfileGuids(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(stats: List<Stat>)
}
