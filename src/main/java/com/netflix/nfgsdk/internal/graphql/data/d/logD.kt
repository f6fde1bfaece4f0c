package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation

/**
 * Variables of NgpProgressDeleteSlot: the slot name and the snapshot id the delete expects
 * (JSON null when there is none).
 */
object logD {
    @JvmStatic
    fun values(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NgpProgressDeleteSlotMutation,
    ) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
    }
}
