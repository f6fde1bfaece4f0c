/*
 * Declares the Room database, version 1, that holds the slots table and supplies its SlotDao.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Slot::class], version = 1)
abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun slotDao(): SlotDao
}
