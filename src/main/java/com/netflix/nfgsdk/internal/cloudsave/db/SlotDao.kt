/*
 * Room DAO over the slots table. Every query filters on profileGuid, and most also filter on
 * slotId and state, the table's composite key, so lookups by all three return at most one row.
 * Parameters are bound with "=", and in SQL a comparison with NULL is never true, so a null
 * profileGuid, slotId or requestUuid matches no rows.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SlotDao {
    /**
     * An id repeats once per state row, so slot "a" with LOCAL and REMOTE rows appears twice.
     */
    @Query("SELECT slotId FROM slots WHERE profileGuid = :profileGuid")
    suspend fun getSlotIds(profileGuid: String?): List<String>

    @Query("SELECT slotId FROM slots WHERE profileGuid = :profileGuid AND state = :state")
    suspend fun getSlotIdsByState(profileGuid: String?, state: Int): List<String>

    /**
     * REPLACE deletes any row with the same profileGuid, slotId and state and inserts this one,
     * overwriting every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSlot(slot: Slot?)

    /**
     * markSynced and updateState run the same statement. Both move the slot's row in fromState to
     * state, replacing the row that held state.
     */
    @Query("UPDATE OR REPLACE slots SET state = :state WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :fromState")
    suspend fun markSynced(profileGuid: String?, slotId: String?, fromState: Int, state: Int)

    /**
     * The key columns are not touched here, so a plain UPDATE cannot collide with another row.
     */
    @Query("UPDATE slots SET content = :content WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun updateContent(profileGuid: String?, slotId: String?, state: Int, content: String?)

    /**
     * Returns the profile's rows in every state.
     */
    @Query("SELECT * FROM slots WHERE profileGuid = :profileGuid")
    suspend fun getSlots(profileGuid: String?): List<Slot>

    /**
     * Returns null both when no row matches and when the row's content is null.
     */
    @Query("SELECT content FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun getContent(profileGuid: String?, slotId: String?, state: Int): String?

    @Query("SELECT * FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun getSlot(profileGuid: String?, slotId: String?, state: Int): Slot?

    @Query("SELECT * FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND requestUuid = :requestUuid")
    suspend fun findSlot(profileGuid: String?, slotId: String?, requestUuid: String?): Slot?

    @Query("DELETE FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId")
    suspend fun deleteSlot(profileGuid: String?, slotId: String?)

    /**
     * If the slot has no row in fromState, nothing changes and any row already in state stays as
     * it was.
     */
    @Query("UPDATE OR REPLACE slots SET state = :state WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :fromState")
    suspend fun updateState(profileGuid: String?, slotId: String?, fromState: Int, state: Int)

    /**
     * Only the row in this one state is removed; the slot's other state rows stay.
     */
    @Query("DELETE FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun deleteSlotState(profileGuid: String?, slotId: String?, state: Int)

    /** Deletes the slot's rows in every state but this one. */
    @Query("DELETE FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state != :state")
    suspend fun keepState(profileGuid: String?, slotId: String?, state: Int)

    /** Deletes the rows written by one request. */
    @Query("DELETE FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND requestUuid = :requestUuid")
    suspend fun deleteRequest(profileGuid: String?, slotId: String?, requestUuid: String?)

    /**
     * Returns null both when no row matches and when no snapshot id was stored.
     */
    @Query("SELECT lastSnapshotId FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun getLastSnapshotId(profileGuid: String?, slotId: String?, state: Int): String?
}
