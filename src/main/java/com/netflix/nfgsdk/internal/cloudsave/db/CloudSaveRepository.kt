/*
 * Keeps cloud-save slots in a Room database and exposes them through suspend methods keyed by
 * profile, slot id and state. initialize() must run before any other call: cloudSaveDatabase is
 * lateinit, so reaching dao before then throws UninitializedPropertyAccessException. initialize()
 * first asks the encryption helper whether the stored database can be kept, and deletes the file
 * if it cannot. It then lets the helper adjust the builder before building. Most methods forward
 * one to one to SlotDao, and the short-named methods at the end are aliases of them.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.nfgsdk.internal.a.d.NetworkError
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf as State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudSaveRepository(private val context: Context) {
    private lateinit var cloudSaveDatabase: CloudSaveDatabase
    private val encryptionKeyAlias = "cloud_save_encryption_key"
    private val encryptionHelper = NetworkError(context, encryptionKeyAlias)
    private val databaseName = "cloud_save_db"

    /**
     * The DAO is fetched on each use from the database most recently built in initialize().
     */
    private val dao: SlotDao get() = cloudSaveDatabase.slotDao()
    fun initialize() {
        // When this check on encryptionHelper returns false, the existing database file is deleted
        // before the database is built.
        if (!encryptionHelper.JSONException()) {
            context.deleteDatabase(databaseName)
        }

        // Whatever builder encryptionHelper.values returns is the one that gets built, so any
        // configuration it applies holds for every later query.
        cloudSaveDatabase = Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName)
            .let { encryptionHelper.values(it) }
            .build()
    }

    suspend fun getSlotIds(profileGuid: String?): List<String> =
        dao.getSlotIds(profileGuid)

    suspend fun getSlotIdsByState(profileGuid: String?, state: Int): List<String> =
        dao.getSlotIdsByState(profileGuid, state)

    suspend fun insertSlot(slot: Slot?) {
        dao.insertSlot(slot)
    }

    /**
     * Because the DAO uses UPDATE OR REPLACE, a row the slot already had in the target state is
     * replaced by the moved row.
     */
    suspend fun markSynced(profileGuid: String?, slotId: String?, fromState: Int, state: Int) {
        dao.markSynced(profileGuid, slotId, fromState, state)
    }

    /**
     * Only the content column changes; if no row matches the key, nothing is written.
     */
    suspend fun updateContent(profileGuid: String?, slotId: String?, state: Int, content: String?) {
        dao.updateContent(profileGuid, slotId, state, content)
    }

    /**
     * This behaves the same as insertSlot. A slot with the same profile, slot id and state is
     * replaced whole.
     */
    suspend fun saveSlot(slot: Slot?) {
        dao.insertSlot(slot)
    }

    suspend fun getContent(profileGuid: String?, slotId: String?, state: Int): String? =
        dao.getContent(profileGuid, slotId, state)

    suspend fun getSlot(profileGuid: String?, slotId: String?, state: Int): Slot? =
        dao.getSlot(profileGuid, slotId, state)

    suspend fun findSlot(profileGuid: String?, slotId: String?, requestUuid: String?) =
        dao.findSlot(profileGuid, slotId, requestUuid)

    /**
     * All of the slot's rows are removed, in every state.
     */
    suspend fun deleteSlot(profileGuid: String?, slotId: String?) {
        dao.deleteSlot(profileGuid, slotId)
    }

    suspend fun updateState(profileGuid: String?, slotId: String?, fromState: Int, state: Int) {
        dao.updateState(profileGuid, slotId, fromState, state)
    }

    suspend fun processSlots(profileGuid: String?) {
        val slots = dao.getSlots(profileGuid)

        // Each slot's fields are read here; the results are not used.
        slots.forEach { slot ->
            slot.slotId
            State.AuthFailureError(slot.state)
            slot.requestUuid
            slot.content?.take(10)
            slot.content?.length
            slot.lastSnapshotId?.substringAfterLast("/")
        }
    }


    /**
     * Collects the ids of rows whose state differs from REMOTE's ordinal, without repeats. For
     * example, slot "a" with LOCAL and CONFLICT rows and slot "b" with only a REMOTE row give
     * ["a"]. This relies on stored state ints matching the enum's ordinals.
     */
    suspend fun getLocalSlotIds(profileGuid: String?): List<String> {
        return buildList {
            dao.getSlots(profileGuid)
                .filter { it.state != State.REMOTE.ordinal }
                .forEach { add(it.slotId) }
        }.distinct()
    }


    /**
     * Deletes every row of every table, for all profiles, not just one.
     */
    fun clearAll() {
        cloudSaveDatabase.clearAllTables()
    }

    /**
     * Rebuilds the database object, and dao refers to the new one afterwards.
     */
    fun open() = initialize()

    /**
     * After this, DAO calls go to a closed database until open() runs again.
     */
    fun close() = cloudSaveDatabase.close()

    suspend fun getSlotSuspend(profileGuid: String?, slotId: String?, state: Int) = getSlot(profileGuid, slotId, state)

    /**
     * This overload differs from findSlot(profileGuid, slotId, requestUuid) only in the Int third
     * argument, and it looks the slot up by state rather than by request id.
     */
    suspend fun findSlot(profileGuid: String?, slotId: String?, state: Int) = getSlot(profileGuid, slotId, state)

    /** Keeps only the slot's row in this state. */
    suspend fun putSlot(profileGuid: String?, slotId: String?, state: Int) = dao.keepState(profileGuid, slotId, state)

    // The names the operations call these by.
    suspend fun JSONException(profileGuid: String?) = getSlotIds(profileGuid)
    suspend fun AuthFailureError(profileGuid: String?) = getLocalSlotIds(profileGuid)
    /**
     * The JSONException overloads are told apart by argument count and type: one argument lists
     * ids, and a guid with an Int lists ids in that state. Three Strings find a slot by request
     * id, two Strings delete the whole slot, and two Strings with an Int delete one state's row.
     */
    suspend fun JSONException(profileGuid: String?, state: Int) = getSlotIdsByState(profileGuid, state)
    suspend fun NetworkError(slot: Slot?) = insertSlot(slot)
    suspend fun valueOf(slot: Slot?) = saveSlot(slot)
    suspend fun valueOf(profileGuid: String?, slotId: String?, state: Int) = getSlot(profileGuid, slotId, state)
    suspend fun JSONException(profileGuid: String?, slotId: String?, requestUuid: String?) = findSlot(profileGuid, slotId, requestUuid)
    suspend fun JSONException(profileGuid: String?, slotId: String?) = deleteSlot(profileGuid, slotId)
    suspend fun AuthFailureError(profileGuid: String?, slotId: String?, state: Int) = putSlot(profileGuid, slotId, state)
    suspend fun JSONException(profileGuid: String?, slotId: String?, state: Int) = dao.deleteSlotState(profileGuid, slotId, state)
    suspend fun valueOf(profileGuid: String?, slotId: String?, requestUuid: String?) = dao.deleteRequest(profileGuid, slotId, requestUuid)
    suspend fun values(profileGuid: String?, slotId: String?, state: Int) = dao.getLastSnapshotId(profileGuid, slotId, state)

}
