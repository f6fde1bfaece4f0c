/*
 * Opens the stats Room database and wraps StatDao so callers can read and write stats per profile.
 * The constructor may delete stats_db, then runs the Room builder through the helper's values call
 * and builds it, so the DAO is ready once construction ends. The methods at the end forward to the
 * named ones.
 */
package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.nfgsdk.internal.a.d.NetworkError as EncryptionHelper
import com.netflix.nfgsdk.internal.stats.values.valueOf as TimeSource

internal class StatsStore(private val context: Context) {
    private val databaseName = "stats_db"
    private val encryptionKeyName = "stats_encryption_key"
    private val encryptionHelper = EncryptionHelper(context, encryptionKeyName)
    private val database: StatsDatabase
    private val statDao: StatDao

    init {
        // The existing database is dropped before the new one is built when the encryption helper
        // check fails.
        if (!encryptionHelper.JSONException()) {
            context.deleteDatabase(databaseName)
        }
        database = encryptionHelper.values<StatsDatabase>(
            Room.databaseBuilder(context, StatsDatabase::class.java, databaseName)
        ).build()
        statDao = database.statDao()
    }

    fun getStats(profileGuid: String): List<Stat> = statDao.getStats(profileGuid)

    /**
     * Caps a sync batch at the oldest MAX_SYNC_ITEMS rows by timestamp.
     */
    fun getRecentStats(profileGuid: String): List<Stat> = statDao.getStats(profileGuid, MAX_SYNC_ITEMS)

    fun insert(stat: Stat) = statDao.insert(stat)

    fun delete(stat: Stat) = statDao.delete(stat)

    fun getProfileGuids() = statDao.getProfileGuids()

    fun insertAll(statList: List<Stat>) = statDao.insertAll(statList)

    fun delete(statList: List<Stat>) = statDao.delete(statList)

    /**
     * Records a sync attempt: the prefix ++ raises retries on the object before the write, and
     * firstSyncTimestamp is set only when it is 0. For example, retries 0 with first 0 writes 1
     * and the current time, while retries 2 with first 500 writes 3 and keeps 500.
     */
    fun update(stat: Stat) {
        val currentTimestamp =
            if (stat.firstSyncTimestamp == 0L) {
                TimeSource.NetworkError()
            } else {
                stat.firstSyncTimestamp
            }
        statDao.update(stat.uniqueKey, ++stat.retries, currentTimestamp)
    }

    // The names the stats manager calls these by.
    fun JSONException(stat: Stat) = insert(stat)
    fun NetworkError(stat: Stat) = delete(stat)
    fun NetworkError(statList: List<Stat>) = delete(statList)
    fun valueOf(stat: Stat) = update(stat)
    fun AuthFailureError(profileGuid: String) = getRecentStats(profileGuid)
    fun JSONException(profileGuid: String) = getStats(profileGuid)
    fun AuthFailureError() = getProfileGuids()

    companion object {
        private const val MAX_SYNC_ITEMS = 25
    }
}

internal typealias values = StatsStore
