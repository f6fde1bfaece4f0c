/*
 * Describes the NgpProgressDeleteSlot GraphQL mutation, which removes the slot named slotName and
 * may pass snapShotId as the current snapshot. Variables are written by a variables adapter and
 * the response is read by DeleteSlotAdapter. The root field name comes from decodeString. The
 * response union yields either a conflict branch carrying the server's current snapshot through
 * the snapshot fragment, or a success branch with the slot id and last snapshot id.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import com.a.c.JSONException as StringDecoderState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.c.ParseError as NgpProgressDeleteSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.d.logD as NgpProgressDeleteSlotVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.DeleteSlotAdapters as NgpProgressDeleteSlotResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as SnapshotFields
import java.io.IOException

/**
 * The document places these two values in the data input object as slotClientId and
 * currentSnapshotId. slotName is required (ID!), while snapShotId may be null (ID).
 */
data class NgpProgressDeleteSlotMutation(
    val slotName: String,
    val snapShotId: String?
) : Mutation<NgpProgressDeleteSlotMutation.Data> {
    override fun id(): String = ""

    /**
     * CurrentSnapshot spreads the snapshot fragment, so its definition must remain appended here.
     */
    override fun document(): String =
        "mutation NgpProgressDeleteSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"

    override fun name(): String = "NgpProgressDeleteSlot"

    /**
     * IOException is declared because JsonWriter writes can throw it, so Java callers see the
     * checked exception.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        NgpProgressDeleteSlotVariablesAdapter.values(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps DeleteSlotAdapter so that it reads a JSON object into Data.
        return NgpProgressDeleteSlotResponseAdapter.DeleteSlotAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // The start offset, the length and the XOR mask for decodeString are all computed at run
        // time from platform calls.
        return CompiledField.Builder(
            decodeString(ViewConfiguration.getPressedStateDuration() shr 16, TextUtils.indexOf("", '0', 0) + 5, Color.argb(0, 0, 0, 0).toChar()).intern(),
            MutationType.type)
        .selections(NgpProgressDeleteSlotSelections.NetworkError()).build()
    }

    // Decodes an obfuscated string; the decoding index is shared through StringDecoderState.
    private fun decodeString(i2: Int, i3: Int, c2: Char): String {
        // The lock guards StringDecoderState.AuthFailureError, which is used as the shared loop
        // index.
        return synchronized(StringDecoderState.NetworkError) {
            val cArr = CharArray(i3)
            StringDecoderState.AuthFailureError = 0
            while (StringDecoderState.AuthFailureError < i3) {
                // Each char is keyChars[i + i2] XOR keyLong*i XOR c2, truncated to 16 bits. At i =
                // 0 the keyLong term is 0, so the first char is just keyChars[i2] XOR c2.
                cArr[StringDecoderState.AuthFailureError] = (keyChars[StringDecoderState.AuthFailureError + i2].code.toLong() xor keyLong.times(StringDecoderState.AuthFailureError.toLong()) xor c2.code.toLong()).toInt().toChar()
                StringDecoderState.AuthFailureError++
            }
            String(cArr)
        }
    }

    /**
     * keyLong and keyChars are companion vars shared by all instances and read by every
     * decodeString call.
     */
    companion object {
        private var keyLong: Long = -5896010063817636846L
        private var keyChars: CharArray = charArrayOf()
    }

    // Data classes

    data class Data(
        val ngpProgress_deleteSlot: NgpProgress_deleteSlot?
    ) : Mutation.Data

    /**
     * The server's __typename determines which union member was returned. Each member has its own
     * nullable branch.
     */
    data class NgpProgress_deleteSlot(
        val __typename: String,
        val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?,
        val onNGPProgress_DeleteSlotSuccess: OnNGPProgress_DeleteSlotSuccess?
    )

    /**
     * This is the conflict branch. currentSnapshot may be null even when this branch is present.
     */
    data class OnNGPProgress_SlotConflictError(
        val currentSnapshot: CurrentSnapshot?
    )

    /**
     * snapshot holds the fragment fields id and directDownload.base64Data.
     */
    data class CurrentSnapshot(
        val __typename: String,
        val snapshot: SnapshotFields
    )

    /**
     * In the success branch, both the slot id and the last snapshot id are non-null.
     */
    data class OnNGPProgress_DeleteSlotSuccess(
        val slotClientId: String,
        val lastSnapshotId: String
    )
}
