/*
 * Writes the variables of GetAggregatedStatValueQuery into the JSON object that Apollo has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery

/**
 * Variables of GetAggregatedStatValue: the stat definition name.
 */
object JSONException {
    @JvmStatic
    fun values(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetAggregatedStatValueQuery,
    ) {
        // The key must match the operation's variable name. StringAdapter writes the value as a
        // non-null string.
        writer.name("aggregatedStatName")
        StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
    }
}
