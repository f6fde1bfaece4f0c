/*
 * Checks the cloud-save GraphQL operations on their own: the variables each one sends, and how
 * reply decodes slot lists, single slots, saves and deletes. This includes the not-found and
 * conflict members of their result unions.
 */
package com.netflix.nfgsdk.internal.graphql

import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudSaveOperationsTest {
  /**
   * One snapshot with inline data serves as the server's copy in the read reply and in both
   * conflict replies.
   */
  private val snapshot = """{"__typename":"NGPProgress_Snapshot","id":"snap9","directDownload":{"base64Data":"WFla"}}"""

  @Test
  fun slotIdsAndReadSlot() {
    // Entries of the slot list carry only the client id and the snapshot id.
    val slot = NoConnectionError().reply("""{"data":{"ngpProgress_slots":[{"slotClientId":"s1","currentSnapshot":{"id":"snap1"}}]}}""")
        .data!!.ngpProgress_slots.single()
    assertEquals(listOf("s1", "snap1"), listOf(slot.slotClientId, slot.currentSnapshot.id))

    val read = NgpProgressReadSlotQuery("s1")
    assertTrue(read.requestBody().contains(""""variables":{"slotName":"s1"}"""))
    val found = read.reply("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"s1","currentSnapshot":$snapshot}}}""")
        .data!!.ngpProgress_slot!!.onNGPProgress_Slot!!
    // Snapshot fields sit behind a fragment, reached through currentSnapshot.snapshot.
    assertEquals(listOf("s1", "snap9", "WFla"), listOf(found.slotClientId, found.currentSnapshot.snapshot.id, found.currentSnapshot.snapshot.directDownload!!.base64Data))
    // A not-found reply keeps its __typename while onNGPProgress_Slot stays null.
    val missing = read.reply("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_SlotNotFoundError"}}}""").data!!.ngpProgress_slot!!
    assertEquals("NGPProgress_SlotNotFoundError", missing.__typename)
    assertNull(missing.onNGPProgress_Slot)
  }

  @Test
  fun saveSlotSuccessAndConflict() {
    val save = VolleyError("s1", null, "QUJD", "99")
    // Arguments map in order to slotName, snapShotId, base64Data and crc; a null snapshot id is
    // sent as an explicit null rather than left out.
    assertTrue(save.requestBody().contains(""""variables":{"slotName":"s1","snapShotId":null,"base64Data":"QUJD","crc":"99"}"""))
    // A success reply may carry a snapshot whose directDownload is null.
    val saved = save.reply("""{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SaveSlotSuccess","slot":{"slotClientId":"s1",
      "currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"snap2","directDownload":null}}}}}""").data!!.ngpProgressSaveSlot!!
    assertNull(saved.onSlotConflictError)
    assertEquals("snap2", saved.onSaveSlotSuccess!!.slot.currentSnapshot.snapshot.id)
    val conflict = save.reply("""{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":$snapshot}}}""")
        .data!!.ngpProgressSaveSlot!!
    assertNull(conflict.onSaveSlotSuccess)
    assertEquals("WFla", conflict.onSlotConflictError!!.currentSnapshot!!.snapshot.directDownload!!.base64Data)
  }

  @Test
  fun deleteSlotSuccessAndConflict() {
    val delete = NgpProgressDeleteSlotMutation("s1", "snap2")
    assertTrue(delete.requestBody().contains(""""variables":{"slotName":"s1","snapShotId":"snap2"}"""))
    val deleted = delete.reply("""{"data":{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_DeleteSlotSuccess","slotClientId":"s1","lastSnapshotId":"snap2"}}}""")
        .data!!.ngpProgress_deleteSlot!!.onNGPProgress_DeleteSlotSuccess!!
    assertEquals(listOf("s1", "snap2"), listOf(deleted.slotClientId, deleted.lastSnapshotId))
    // A delete can also conflict, returning the server's current snapshot in place of the deleted
    // one.
    val conflict = delete.reply("""{"data":{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":$snapshot}}}""")
        .data!!.ngpProgress_deleteSlot!!
    assertNull(conflict.onNGPProgress_DeleteSlotSuccess)
    assertEquals("snap9", conflict.onNGPProgress_SlotConflictError!!.currentSnapshot!!.snapshot.id)
  }
}
