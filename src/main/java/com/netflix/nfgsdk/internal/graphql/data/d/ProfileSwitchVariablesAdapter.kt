/*
 * Writes the NgpProfileSwitch variables into the JSON object that Apollo has opened. Reading is
 * not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.logI

/**
 * Variables of NgpProfileSwitch: the target profile guid and its access PIN (null is written as
 * JSON null).
 */
object ProfileSwitchVariablesAdapter : Adapter<logI> {
    /**
     * Variables are only ever written, never parsed, so any attempt to read them fails at once.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logI {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logI) {
        // The key names must match the operation's variable names.
        writer.name("profileGuid")
        // StringAdapter takes a non-null String, so profileGuid must be set.
        StringAdapter.toJson(writer, customScalarAdapters, value.profileGuid)
        writer.name("profileAccessPin")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileAccessPin)
    }
}
