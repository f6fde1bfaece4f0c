/*
 * Puts the one variable, handle, into the variables object that the caller has begun and will
 * close afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery

/**
 * Variables of upiHandleAvailability: the handle to check.
 */
object logEvent {
    @JvmStatic
    fun values(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpiHandleAvailabilityQuery,
    ) {
        writer.name("handle")
        // StringAdapter accepts only a non-null String, which matches a required String variable.
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}
