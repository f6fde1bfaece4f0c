/*
 * Builds the Apollo compiled selections for the save-slot call. Its root field takes one object
 * argument built from operation variables, and its outcome is read by __typename. The outcome is
 * either a conflict error holding the server's current snapshot or a success holding the saved
 * slot. Two names inside the argument come from decode(), which runs while rootSelections
 * initializes, after the key constants are already set.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import android.os.Process
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SaveSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Slot

object SaveSlotSelections {

    // Round keys used by decode().
    private const val KEY_1: Char = '\u1302'
    private const val KEY_2: Char = '\uea4c'
    private const val KEY_3: Char = '\uffcd'
    private const val KEY_4: Char = '\ud229'

    /**
     * This list holds the same content as slotSnapshotSelections, but it sits under the conflict
     * error's nullable currentSnapshot rather than the slot's non-null one.
     */
    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.Request.valueOf())
        .build()
    )

    private val currentSnapshotField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "currentSnapshot",
            type = NGPProgress_Snapshot.type
        ).selections(snapshotSelections).build()
    )

    private val slotSnapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.d.Request.valueOf())
        .build()
    )

    private val slotFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = NGPProgress_Snapshot.type.notNull()
        ).selections(slotSnapshotSelections).build()
    )

    private val slotField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slot",
            type = NGPProgress_Slot.type.notNull()
        ).selections(slotFields).build()
    )

    /**
     * A conflict reads only currentSnapshot, which may be null, while a success reads slot, which
     * is non-null.
     */
    private val saveSlotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SlotConflictError",
            possibleTypes = listOf("NGPProgress_SlotConflictError")
        ).selections(currentSnapshotField).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SaveSlotSuccess",
            possibleTypes = listOf("NGPProgress_SaveSlotSuccess")
        ).selections(slotField).build()
    )

    /**
     * The argument value is a nested map in which slotName, snapShotId and crc feed slotClientId,
     * currentSnapshotId and crc32. base64Data sits in an inner map under a decoded key.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_saveSlot",
            type = NGPProgress_SaveSlotOutcome.type
        )
        .arguments(
            listOf(
                CompiledArgument(
                    name = decode("\ue62a\u552b\u163d\u6f90", 4 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern(),
                    value = mapOf(
                        "slotClientId" to CompiledVariable("slotName"),
                        "currentSnapshotId" to CompiledVariable("snapShotId"),
                        "crc32" to CompiledVariable("crc"),
                        decode("\ue62a\u552b\u163d\u6f90", 4 - (Process.myTid() shr 22)).intern() to mapOf(
                            "base64Data" to CompiledVariable("base64Data")
                        )
                    )
                )
            )
        )
        .selections(saveSlotSelections)
        .build()
    )

    fun selections(): List<CompiledSelection> = rootSelections

    // Decodes an obfuscated literal two chars at a time (16 rounds each) and keeps its first `length` chars.
    private fun decode(encoded: String, length: Int): String {
        // Each step reads chars i and i+1, so encoded must have an even length, and length may not
        // exceed its size or String() throws.
        val chars = encoded.toCharArray()
        val result: String
        // The loop index is a shared static field, so the whole pass holds a lock on a shared
        // object; this stops another decode call from resetting or advancing the index mid-loop.
        synchronized(com.a.c.VolleyError.NetworkError) {
            val decoded = CharArray(chars.size)
            com.a.c.VolleyError.JSONException = 0
            val block = CharArray(2)
            while (com.a.c.VolleyError.JSONException < chars.size) {
                block[0] = chars[com.a.c.VolleyError.JSONException]
                block[1] = chars[com.a.c.VolleyError.JSONException + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. In each
                // round the second char is updated from the first, then the first from the new
                // second.
                var sum = 58224
                repeat(16) {
                    block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + KEY_1.code) xor ((block[0].code ushr 5) + KEY_2.code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + KEY_3.code) xor ((block[1].code ushr 5) + KEY_4.code))).toChar()
                    sum -= 40503
                }
                decoded[com.a.c.VolleyError.JSONException] = block[0]
                decoded[com.a.c.VolleyError.JSONException + 1] = block[1]
                com.a.c.VolleyError.JSONException += 2
            }
            // Only the first length decoded chars form the result, so with a 4-char literal and a
            // length of 4 nothing is dropped.
            result = String(decoded, 0, length)
        }
        return result
    }
}
