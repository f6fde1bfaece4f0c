/*
 * Serializes a ServerError value as the two fields leaderboardName and maxEntries, for use as
 * GraphQL input.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object logVx : Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError> {
    /**
     * Reading is never supported for this type, so every fromJson call throws
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError) {
        // Writes only the two keys, a string then an integer, and opens no object braces here.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}
