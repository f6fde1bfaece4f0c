/*
 * Declares the queries StatsStore runs on stats_table; both inserts use REPLACE, so a row whose
 * unique_key already exists is overwritten rather than rejected.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface StatDao {
    @Query("SELECT * FROM stats_table WHERE profile_guid = :profileGuid")
    fun getStats(profileGuid: String): List<Stat>

    /**
     * Returns the oldest rows first, at most limit of them; a profile with fewer rows gets all of
     * them.
     */
    @Query("SELECT * FROM stats_table WHERE profile_guid = :profileGuid ORDER BY timestamp ASC LIMIT :limit")
    fun getStats(profileGuid: String, limit: Int): List<Stat>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stat: Stat)

    /**
     * Matches by primary key and returns the number of rows removed, which is 0 when no row has
     * that key.
     */
    @Delete
    fun delete(stat: Stat): Int

    @Delete
    fun delete(stats: List<Stat>)

    /**
     * Matches on unique_key, the primary key.
     */
    @Query("UPDATE stats_table SET retries = :retries, first_sync_timestamp = :firstSyncTimestamp WHERE unique_key = :uniqueKey")
    fun update(uniqueKey: String, retries: Int, firstSyncTimestamp: Long)

    @Query("SELECT DISTINCT profile_guid FROM stats_table")
    fun getProfileGuids(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(stats: List<Stat>)
}
