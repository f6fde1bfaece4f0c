/*
 * Room database for Stat; statDao returns valueOf, so the type valueOf declares must be a StatDao.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Stat::class], version = 1)
internal abstract class StatsDatabase : RoomDatabase() {
    fun statDao(): StatDao = valueOf()

    abstract fun valueOf(): NetworkError
}
