/*
 * Implements SlotDao by hand over a Room database. Every read goes through query, which runs a
 * SimpleSQLiteQuery on Dispatchers.IO and maps each cursor row with a reader lambda. Every write
 * goes through write, which runs its block inside db.runInTransaction on Dispatchers.IO. Inserts
 * use a Room insertion adapter, while updates and deletes compile a statement and bind positional
 * arguments through update. Most statements also filter on state or requestUuid, and keepState
 * deletes a slot's other states, so the code allows one slot to have rows in more than one state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The queries of [SlotDao] over the slots table, run on the IO dispatcher, each write in its own
 * transaction; written by hand like the stats DAO (stats/db/valueOf.java).
 */
internal class SlotDao_Impl(private val db: RoomDatabase) : SlotDao {
    /**
     * With INSERT OR REPLACE, a row that clashes with an existing row on a key or unique
     * constraint replaces that row instead of failing.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<Slot>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `slots` (`profileGuid`,`slotId`,`content`,`state`,`lastSnapshotId`,`requestUuid`) VALUES (?,?,?,?,?,?)"

        // The array order must match the column list of createQuery, because
        // SimpleSQLiteQuery.bind binds each element by position, starting at index 1.
        override fun bind(statement: SupportSQLiteStatement, slot: Slot) = SimpleSQLiteQuery.bind(statement,
            arrayOf(slot.profileGuid, slot.slotId, slot.content, slot.state, slot.lastSnapshotId, slot.requestUuid))
    }

    /**
     * A profileGuid with no rows gives an empty list.
     */
    override suspend fun getSlotIds(profileGuid: String?) =
        query("SELECT slotId FROM slots WHERE profileGuid = ?", profileGuid) { it.getString(0) }

    override suspend fun getSlotIdsByState(profileGuid: String?, state: Int) =
        query("SELECT slotId FROM slots WHERE profileGuid = ? AND state = ?", profileGuid, state) { it.getString(0) }

    /**
     * The insert runs through write, so it gets the IO dispatcher and its own transaction.
     */
    override suspend fun insertSlot(slot: Slot?) = write { insertionAdapter.insert(slot) }

    /**
     * Only a row still in fromState is moved, so a row already moved by another caller is left
     * untouched. OR REPLACE lets the update overwrite a row that the new state would clash with
     * under a unique constraint.
     */
    override suspend fun markSynced(profileGuid: String?, slotId: String?, fromState: Int, state: Int) =
        update("UPDATE OR REPLACE slots SET state = ? WHERE profileGuid = ? AND slotId = ? AND state = ?", state, profileGuid, slotId, fromState)

    /**
     * Only content changes, and only on the row in the given state. Rows of the same slot in other
     * states keep their content.
     */
    override suspend fun updateContent(profileGuid: String?, slotId: String?, state: Int, content: String?) =
        update("UPDATE slots SET content = ? WHERE profileGuid = ? AND slotId = ? AND state = ?", content, profileGuid, slotId, state)

    /**
     * Each row goes through slot, which finds columns by name, so the column order of SELECT *
     * does not matter.
     */
    override suspend fun getSlots(profileGuid: String?) =
        query("SELECT * FROM slots WHERE profileGuid = ?", profileGuid, read = ::slot)

    /**
     * Only the first row is read. The result is null both when no row matches and when the stored
     * content is null.
     */
    override suspend fun getContent(profileGuid: String?, slotId: String?, state: Int) =
        query("SELECT content FROM slots WHERE profileGuid = ? AND slotId = ? AND state = ?", profileGuid, slotId, state) {
            it.getString(0)
        }.firstOrNull()

    /**
     * Gives null when the slot has no row in that state.
     */
    override suspend fun getSlot(profileGuid: String?, slotId: String?, state: Int) =
        query("SELECT * FROM slots WHERE profileGuid = ? AND slotId = ? AND state = ?", profileGuid, slotId, state, read = ::slot)
            .firstOrNull()

    /**
     * Finds the row written under a given requestUuid, or null when there is none.
     */
    override suspend fun findSlot(profileGuid: String?, slotId: String?, requestUuid: String?) =
        query("SELECT * FROM slots WHERE profileGuid = ? AND slotId = ? AND requestUuid = ?", profileGuid, slotId, requestUuid,
            read = ::slot).firstOrNull()

    /**
     * Removes the slot's rows in every state.
     */
    override suspend fun deleteSlot(profileGuid: String?, slotId: String?) =
        update("DELETE FROM slots WHERE profileGuid = ? AND slotId = ?", profileGuid, slotId)

    /**
     * Same statement as markSynced: the row moves only if it is still in fromState.
     */
    override suspend fun updateState(profileGuid: String?, slotId: String?, fromState: Int, state: Int) =
        update("UPDATE OR REPLACE slots SET state = ? WHERE profileGuid = ? AND slotId = ? AND state = ?", state, profileGuid, slotId, fromState)

    override suspend fun deleteSlotState(profileGuid: String?, slotId: String?, state: Int) =
        update("DELETE FROM slots WHERE profileGuid = ? AND slotId = ? AND state = ?", profileGuid, slotId, state)

    /**
     * Deletes every row of the slot except those in state. For example, rows in states 0, 1 and 2
     * with state = 1 leave only the state-1 row.
     */
    override suspend fun keepState(profileGuid: String?, slotId: String?, state: Int) =
        update("DELETE FROM slots WHERE profileGuid = ? AND slotId = ? AND state != ?", profileGuid, slotId, state)

    override suspend fun deleteRequest(profileGuid: String?, slotId: String?, requestUuid: String?) =
        update("DELETE FROM slots WHERE profileGuid = ? AND slotId = ? AND requestUuid = ?", profileGuid, slotId, requestUuid)

    /**
     * Gives null both when no row matches and when the stored lastSnapshotId is null.
     */
    override suspend fun getLastSnapshotId(profileGuid: String?, slotId: String?, state: Int) =
        query("SELECT lastSnapshotId FROM slots WHERE profileGuid = ? AND slotId = ? AND state = ?", profileGuid, slotId, state) {
            it.getString(0)
        }.firstOrNull()

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so this
     * mapper only fits results that carry all six columns, such as SELECT *.
     */
    private fun slot(cursor: Cursor) = with(cursor) {
        Slot(getString(getColumnIndexOrThrow("profileGuid")), getString(getColumnIndexOrThrow("slotId")),
            getString(getColumnIndexOrThrow("content")), getInt(getColumnIndexOrThrow("state")),
            getString(getColumnIndexOrThrow("lastSnapshotId")), getString(getColumnIndexOrThrow("requestUuid")))
    }

    /**
     * use closes the cursor even when read throws. The whole result is collected into a list
     * before the cursor closes.
     */
    private suspend fun <T> query(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> =
        withContext(Dispatchers.IO) {
            db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
                buildList { while (cursor.moveToNext()) add(read(cursor)) }
            }
        }

    /**
     * The count returned by executeUpdateDelete is dropped, so callers cannot tell whether any row
     * matched.
     */
    private suspend fun update(sql: String, vararg args: Any?) = write {
        db.compileStatement(sql).use {
            SimpleSQLiteQuery.bind(it, args)
            it.executeUpdateDelete()
        }
    }

    /**
     * Wrapping block in a Runnable lets runInTransaction commit when it returns and roll back when
     * it throws.
     */
    private suspend fun write(block: () -> Unit) = withContext(Dispatchers.IO) { db.runInTransaction(Runnable(block)) }
}
