/*
 * Writes the slot name as the only variable: a name followed by its value, inside a JSON object
 * that the caller opens and closes.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery

/**
 * Variables of NgpProgressReadSlot: the slot name only.
 */
object logE {
    @JvmStatic
    fun NetworkError(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NgpProgressReadSlotQuery,
    ) {
        writer.name("slotName")
        // StringAdapter takes a non-null String, so slotName is always written as a JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
    }
}
