/*
 * Describes a variable-free GraphQL query that lists progress slots, each with its client id and
 * the id of its current snapshot, for Apollo's Query interface. serializeVariables() writes
 * nothing, adapter() supplies the parser that fills Data, and rootField() combines a runtime-built
 * field name with the selections from Request.valueOf(). That name comes from decode, which walks
 * the companion table backwards and builds each char from the one before it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Query as QueryType

class NoConnectionError : Query<NoConnectionError.Data> {

    override fun id(): String {
        return ""
    }

    override fun document(): String =
        "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

    override fun name() = "NgpProgressGetSlotIds"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.d.logVDump.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        decode(
            View.MeasureSpec.getSize(0).toShort(),
            (TextUtils.lastIndexOf("", '0', 0, 0) - 75).toByte(),
            -16777288 - Color.rgb(0, 0, 0),
            138858754 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            ImageFormat.getBitsPerPixel(0) - 820877885
        ).intern(),
        QueryType.type as CompiledType
    ).selections(com.netflix.nfgsdk.internal.graphql.data.c.Request.valueOf()).build()

    data class Data(val ngpProgress_slots: List<NgpProgress_slot>) : Query.Data

    data class NgpProgress_slot(
        val slotClientId: String,
        val currentSnapshot: CurrentSnapshot
    )

    data class CurrentSnapshot(
        val id: String
    )

    companion object {
        /**
         * decode adds CHAR_BASE to the char seed, INDEX_OFFSET to table positions and
         * LENGTH_OFFSET to the length seed.
         */
        private const val CHAR_BASE: Int = -138858654
        private val encodedBytes: ByteArray? = byteArrayOf()
        private val encodedShorts: ShortArray? = null
        private const val INDEX_OFFSET: Int = 820877886
        private const val LENGTH_OFFSET: Int = 76

        // Decodes an obfuscated string constant: each char is the previous one plus a masked table entry, read backwards.
        private fun decode(shift: Short, mask: Byte, lengthSeed: Int, charSeed: Int, start: Int): String {
            val builder = StringBuilder()
            // A computed length of exactly -1 means the real length is read from the table entry
            // at start, shifted by LENGTH_OFFSET and narrowed to byte or short.
            var length = lengthSeed + LENGTH_OFFSET
            val lengthStored = length == -1
            if (lengthStored) {
                length = if (encodedBytes != null) {
                    (encodedBytes[INDEX_OFFSET + start] + LENGTH_OFFSET).toByte().toInt()
                } else {
                    (encodedShorts!![INDEX_OFFSET + start] + LENGTH_OFFSET).toShort().toInt()
                }
            }
            // A length of zero or less skips the loop and yields an empty string.
            if (length > 0) {
                // Starts at the last entry of the run and counts down: with start + INDEX_OFFSET =
                // p and length 3 it reads p+1 then p, or p+2 then p+1 when p holds the stored
                // length.
                var index = start + length - 2 + INDEX_OFFSET + (if (lengthStored) 1 else 0)
                // The first char comes from the seed rather than the table, so the loop reads only
                // length - 1 entries.
                var current = (charSeed + CHAR_BASE).toChar()
                builder.append(current)
                var position = 1
                while (position < length) {
                    // Each entry plus shift is narrowed, xor-ed with the sign-extended mask and
                    // added to the previous char code, wrapping modulo 65536 in toChar().
                    current = if (encodedBytes != null) {
                        (current.code + ((encodedBytes[index--] + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        (current.code + ((encodedShorts!![index--] + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(current)
                    position++
                }
            }
            return builder.toString()
        }
    }
}
