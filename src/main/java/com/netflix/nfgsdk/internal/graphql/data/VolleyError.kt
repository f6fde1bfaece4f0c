/*
 * Defines a GraphQL mutation that saves a progress slot: it sends a slot name, an optional
 * snapshot id, base64 data and an optional crc, and describes how to read the server's reply. The
 * Apollo runtime calls id(), document(), name(), serializeVariables(), adapter() and rootField()
 * to send the operation and to parse the response into the nested Data classes. In the response,
 * NgpProgressSaveSlot carries __typename plus one field for each inline fragment in the document,
 * one for a slot conflict and one for a successful save, and each of those leads to a snapshot
 * fragment. Almost every method also steps the shared companion counters stateA and stateB, each
 * kept in 0..127 by the modulo 128.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.a.c.JSONException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.c.SaveSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.d.EventSender
import com.netflix.nfgsdk.internal.graphql.data.d.logEx
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as logD
import java.io.IOException

/**
 * Holds the four mutation variables as immutable fields; equality, hashing and toString are
 * defined by hand over those four fields.
 */
class VolleyError : Mutation<VolleyError.Data> {

    /**
     * Sent as slotClientId in the mutation's input object.
     */
    val slotName: String

    /**
     * Nullable like the optional $snapShotId: ID variable; sent as currentSnapshotId.
     */
    val snapShotId: String?

    val base64Data: String

    /**
     * Nullable like the optional $crc: String variable; sent as crc32, while base64Data goes into
     * the nested data object.
     */
    val crc: String?

    constructor(
        slotName: String,
        snapShotId: String?,
        base64Data: String,
        crc: String?,
    ) {
        this.slotName = slotName
        this.snapShotId = snapShotId
        this.base64Data = base64Data
        this.crc = crc
    }

    /**
     * Returns a fixed operation identifier. The counter steps do not change the result; with the
     * starting stateA of 0, stateB becomes (0 + 79) % 128 = 79.
     */
    override fun id(): String {
        val step = stateA + 79
        stateB = step % 128
        val parity = step % 2
        val step2 = stateA + 87
        stateB = step2 % 128
        val parity2 = step2 % 2
        return "c3af8ac759c5338645843b718d216c981a6b3a2a90c8d57569d749b6bb21b84b"
    }

    /**
     * Returns the operation text. It declares the four variables, nests them in the
     * ngpProgress_saveSlot input object, and selects __typename, the conflict branch's
     * currentSnapshot, the success branch's slot and the snapshot fragment (id and
     * directDownload.base64Data).
     */
    override fun document(): String {
        var odd = false
        // Worked example: with stateB = 51, step = 102, so stateA = 102 and odd stays false.
        val step = stateB + 51
        stateA = step % 128
        if (step % 2 != 0) {
            odd = true
        }
        if (odd) {
            try {
                val nullArray = null as Array<Any?>
                val length = nullArray.size
            } catch (th: Throwable) {
                throw th
            }
        }
        // Continuing the example, step2 = 51 + 117 = 168, so stateA = 40, and because 168 is even
        // the text is returned.
        val step2 = stateB + 117
        stateA = step2 % 128
        try {
            if (step2 % 2 == 0) {
                return "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshot } } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"
            }
            val length = (null as Array<Any?>).size
            return "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshot } } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * Returns the operation name, which matches the name in the document() text; the counter step
     * sets stateB from stateA + 107.
     */
    override fun name(): String {
        val step = stateA + 107
        stateB = step % 128
        try {
            if (step % 2 != 0) {
                return "NgpProgressSaveSlot"
            }
            try {
                val length = (null as Array<Any?>).size
            } catch (th: Throwable) {
                throw th
            }
            return "NgpProgressSaveSlot"
        } catch (th2: Throwable) {
            throw th2
        }
    }

    /**
     * Delegates writing of the variables to EventSender.toJson and passes this instance; it may
     * throw IOException from the writer.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val step = stateB + 119
        stateA = step % 128
        val parity = step % 2
        EventSender.toJson(writer, customScalarAdapters, this)
        val step2 = stateA + 77
        stateB = step2 % 128
        val parity2 = step2 % 2
    }

    /**
     * Both branches wrap logEx.values in Apollo's object adapter. obj() defaults to unbuffered, so
     * obj() and obj(false) give the same kind of adapter, and the counter parity does not change
     * how Data is parsed.
     */
    override fun adapter(): Adapter<Data> {
        val step = stateB + 53
        stateA = step % 128
        var odd = false
        if (step % 2 != 0) {
            odd = true
        }
        val adapter: Adapter<Data>
        adapter = if (!odd) {
            logEx.values.obj() as Adapter<Data>
        } else {
            logEx.values.obj(false) as Adapter<Data>
        }
        return adapter
    }

    override fun rootField(): CompiledField {
        // The root field's name is produced by decode from the companion tables and interned.
        // decode needs offset + length to stay within the four-char key table, or indexing fails.
        val key = decode(KeyEvent.normalizeMetaState(0), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4, (TextUtils.indexOf("", "") + 12803).toChar()).intern()
        // The field is built with the mutation's compiled type and the selection set from
        // SaveSlotSelections, which the runtime uses to read the reply.
        val compiledType = MutationType.type as CompiledType
        val builder = CompiledField.Builder(key, compiledType)
        val builder2 = builder.selections(SaveSlotSelections.selections())
        val build = builder2.build()
        val step = stateA + 47
        stateB = step % 128
        val parity = step % 2
        return build
    }

    /**
     * Compares the four fields in order: slotName, snapShotId, base64Data, then crc. Two instances
     * are equal only when all four match, and the nullable fields count as equal when both are
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = stateA + 65
            stateB = step % 128
            val parity = step % 2
            return true
        }
        if (other !is VolleyError) {
            return false
        }
        val it: VolleyError = other
        // Gives 59 when the names differ, so the check against 56 returns false.
        if ((if (slotName != it.slotName) 59 else 56) != 56) {
            return false
        }
        if (snapShotId != it.snapShotId) {
            val step = stateB + 105
            stateA = step % 128
            val parity = step % 2
            return false
        }
        if (base64Data != it.base64Data) {
            return false
        }
        // Gives 1 when the crc values match, so a nonzero result means every field matched and
        // true is returned.
        if ((if (crc != it.crc) 0 else 1) != 0) {
            return true
        }
        val step = stateB + 87
        stateA = step % 128
        val parity = step % 2
        return false
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the fields in equals order, with a null snapShotId
        // adding 0. The trailing * 31 leaves room for the crc term added at the end.
        val hashCode = ((slotName.hashCode() * 31 + (if (snapShotId == null) 0 else snapShotId.hashCode())) * 31 + base64Data.hashCode()) * 31
        var crcHash = 0
        val step: Int
        // A non-null crc gives 18, which differs from 45, so crc.hashCode() is used; a null crc
        // keeps crcHash at 0.
        if ((if (crc == null) 45 else 18) != 45) {
            crcHash = crc.hashCode()
            step = stateA + 85
            stateB = step % 128
        } else {
            step = stateB + 117
            stateA = step % 128
        }
        val parity = step % 2
        return hashCode + crcHash
    }

    override fun toString(): String {
        // The text contains the full base64Data payload, so its length grows with the size of the
        // saved data.
        val it = "NgpProgressSaveSlotMutation(slotName=$slotName, snapShotId=$snapShotId, base64Data=$base64Data, crc=$crc)"
        val step = stateA + 11
        stateB = step % 128
        if (step % 2 != 0) {
            return it
        }
        try {
            val trap = 79 / 0
            return it
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * Top of the parsed response; ngpProgressSaveSlot is nullable, and a null value hashes to 0.
     */
    class Data(val ngpProgressSaveSlot: NgpProgressSaveSlot?) : Mutation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            val it: Data = other
            return ngpProgressSaveSlot == it.ngpProgressSaveSlot
        }

        override fun hashCode(): Int = if (ngpProgressSaveSlot == null) 0 else ngpProgressSaveSlot.hashCode()

        override fun toString(): String = "Data(ngpProgress_saveSlot=$ngpProgressSaveSlot)"
    }

    /**
     * __typename names the concrete result type the server returned. The two nullable fields match
     * the document's two inline fragments, one for a slot conflict and one for a successful save.
     */
    class NgpProgressSaveSlot(
        val __typename: String,
        val onSlotConflictError: OnSlotConflictError?,
        val onSaveSlotSuccess: OnSaveSlotSuccess?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NgpProgressSaveSlot) {
                return false
            }
            val it: NgpProgressSaveSlot = other
            // Returns true only when __typename and both fragment fields are all equal.
            return if (__typename != it.__typename) false else if (!(onSlotConflictError != it.onSlotConflictError)) !(onSaveSlotSuccess != it.onSaveSlotSuccess) else false
        }

        override fun hashCode(): Int {
            val hashCode = __typename.hashCode() * 31 + (if (onSlotConflictError == null) 0 else onSlotConflictError.hashCode())
            return hashCode * 31 + (if (onSaveSlotSuccess == null) 0 else onSaveSlotSuccess.hashCode())
        }

        override fun toString(): String = "NgpProgress_saveSlot(__typename=$__typename, onNGPProgress_SlotConflictError=$onSlotConflictError, onNGPProgress_SaveSlotSuccess=$onSaveSlotSuccess)"
    }

    /**
     * Conflict result: currentSnapshot is the server's snapshot for the slot and may be null.
     */
    class OnSlotConflictError(val currentSnapshot: CurrentSnapshot?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnSlotConflictError) {
                return false
            }
            val it: OnSlotConflictError = other
            return !(currentSnapshot != it.currentSnapshot)
        }

        override fun hashCode(): Int = if (currentSnapshot == null) 0 else currentSnapshot.hashCode()

        override fun toString(): String = "OnNGPProgress_SlotConflictError(currentSnapshot=$currentSnapshot)"
    }

    /**
     * Snapshot selected under the conflict branch; snapshot holds the fields of the shared
     * snapshot fragment.
     */
    class CurrentSnapshot(
        val __typename: String,
        val snapshot: logD
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CurrentSnapshot) {
                return false
            }
            val it: CurrentSnapshot = other
            return if (__typename != it.__typename) false else !(snapshot != it.snapshot)
        }

        override fun hashCode(): Int = __typename.hashCode() * 31 + snapshot.hashCode()

        override fun toString(): String = "CurrentSnapshot(__typename=$__typename, snapshot=$snapshot)"
    }

    /**
     * Success result; slot is non-null, so equality and hashing delegate straight to it.
     */
    class OnSaveSlotSuccess(val slot: Slot) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnSaveSlotSuccess) {
                return false
            }
            val it: OnSaveSlotSuccess = other
            return !(slot != it.slot)
        }

        override fun hashCode(): Int = slot.hashCode()

        override fun toString(): String = "OnNGPProgress_SaveSlotSuccess(slot=$slot)"
    }

    /**
     * Saved slot as echoed back by the server: its client id and its now-current snapshot.
     */
    class Slot(
        val slotClientId: String,
        val currentSnapshot: CurrentSnapshot1
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Slot) {
                return false
            }
            val it: Slot = other
            return if (slotClientId != it.slotClientId) false else !(currentSnapshot != it.currentSnapshot)
        }

        override fun hashCode(): Int = slotClientId.hashCode() * 31 + currentSnapshot.hashCode()

        override fun toString(): String = "Slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
    }

    /**
     * Same shape as CurrentSnapshot but selected under the success branch, so it is a separate
     * class with its own toString label.
     */
    class CurrentSnapshot1(
        val __typename: String,
        val snapshot: logD
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CurrentSnapshot1) {
                return false
            }
            val it: CurrentSnapshot1 = other
            return if (__typename != it.__typename) false else !(snapshot != it.snapshot)
        }

        override fun hashCode(): Int = __typename.hashCode() * 31 + snapshot.hashCode()

        override fun toString(): String = "CurrentSnapshot1(__typename=$__typename, snapshot=$snapshot)"
    }

    private companion object {

        /**
         * Four-char table read by decode; it is filled by initTables before any decode call.
         */
        private lateinit var key: CharArray

        /**
         * Multiplied by each output index inside decode, so every position gets a different mask.
         */
        private var mask: Long = 0L

        // Counters driving the opaque branch checks in the members above
        private var stateA: Int

        /**
         * Starts at 1, while stateA starts at 0.
         */
        private var stateB: Int
        /**
         * Sets the counters first, then fills the key table and mask, then takes one step, so
         * stateB is (0 + 51) % 128 = 51 once the companion object is loaded.
         */
        init {
            stateA = 0
            stateB = 1
            initTables()
            val step = stateA + 51
            stateB = step % 128
            val parity = step % 2
        }

        private fun initTables() {
            key = charArrayOf('\u3267', '\uca2d', '\uc2e9', '\uda8f')
            mask = -902700115656902577L
        }

        // XORs a slice of the key table with the index-scaled mask and the seed
        private fun decode(offset: Int, length: Int, seed: Char): String {
            // The lock guards JSONException.AuthFailureError, a shared field used here as the loop
            // index. Without it, two concurrent decodes would advance the same counter.
            synchronized(JSONException.NetworkError) {
                val chars = CharArray(length)
                JSONException.AuthFailureError = 0
                while (JSONException.AuthFailureError < length) {
                    // Each char is the key char at index + offset, XORed with index * mask and
                    // with the seed, then cut to 16 bits by toInt().toChar().
                    chars[JSONException.AuthFailureError] = (key[JSONException.AuthFailureError + offset].code.toLong() xor (JSONException.AuthFailureError * mask) xor seed.code.toLong()).toInt().toChar()
                    JSONException.AuthFailureError++
                }
                return String(chars)
            }
        }
    }
}
