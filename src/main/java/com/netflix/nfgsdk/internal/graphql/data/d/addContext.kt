/*
 * Writes the single operation variable as one name-value pair into a JSON object that the caller
 * has already begun and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.b.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.logD

/**
 * Variables of RefreshAccount: only avatarDimension, written as its enum raw value.
 */
object addContext {
    @JvmStatic
    fun values(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: logD,
    ) {
        writer.name("avatarDimension")
        // The value's JSON form comes entirely from NoConnectionError.valueOf, which is given the
        // same writer and adapters.
        NoConnectionError.valueOf(writer, customScalarAdapters, value.avatarDimension)
    }
}
